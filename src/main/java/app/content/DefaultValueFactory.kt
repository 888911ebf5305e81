package app.content

import app.feed.ui.DesignSystem
import app.style.SettingsItemIcon
import app.style.SwipeStyles
import app.style.TextStyles

/**
 * The default value of a composition local, when nothing provides one; [kind] picks the local:
 * 18 the design system (`ThemedSurfaceKt.defaultProvider`), 19 the colours
 * (`SwipeStyles.defaultCache`), 20 `ShapeCache`'s value and 21 the text styles (`IconCache`).
 * 22 to 24 are locals that their theme must provide: 22 the consent theme's colours
 * (`ConsentTypography.localProvider`), 23 its logo (`ConsentShapes`), 24 its typography
 * (`ConsentElevation`); read outside the theme, each fails and says which is missing.
 */
class DefaultValueFactory<T>(@JvmField val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        18 -> DesignSystem.Material3
        19 -> SwipeStyles.defaultBehavior
        20 -> SettingsItemIcon()
        21 -> TextStyles()
        22 -> error("CompositionLocal of the consent colours not present")
        23 -> error("CompositionLocal of the consent logo not present")
        24 -> error("CompositionLocal of the consent typography not present")
        else -> error("No default for kind $kind")
    } as T
}
