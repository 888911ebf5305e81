package app.style;

/**
 * The middle value of the app's own design system, between its colours (SettingsItemData) and its
 * text styles (TextStyles), as MetaBuilder's kinds 4 and 9 pass the three: ShapeCache's local
 * holds it. No file reads a member of it, so it has none.
 */
public final class SettingsItemIcon {
}
