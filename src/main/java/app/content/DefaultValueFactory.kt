package app.content

import app.feed.ui.DesignSystem
import app.style.SettingsItemIcon
import app.style.SwipeStyles
import app.style.TextStyles

/**
 * The default value of a design-system composition local, when nothing provides one; [kind] picks
 * the local: 18 the design system (`ThemedSurfaceKt.defaultProvider`), 19 the colours
 * (`SwipeStyles.defaultCache`), 20 `ShapeCache`'s value and 21 the text styles (`IconCache`).
 * The consent locals' kinds 22 to 24 stay with their left-out files.
 */
class DefaultValueFactory(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        18 -> DesignSystem.Material3
        19 -> SwipeStyles.defaultBehavior
        20 -> SettingsItemIcon()
        21 -> TextStyles()
        else -> error("No default for kind $kind")
    }
}
