package app.feed.ui

/** The design system that `ThemedSurface` binds; Material3 is the one that it resolves to. */
enum class DesignSystem {
    Material3,
}
