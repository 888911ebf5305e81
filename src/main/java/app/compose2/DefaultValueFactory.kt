package app.compose2

import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.graphics.Color
import app.style.IconCache
import app.style.SwipeStyles

/**
 * Defaults of the design-neutral composition locals of [PlayerLocals] and [ThemeLocals]; [kind]
 * picks the local. Kinds 12 and 13 are the locals that content colour and text style go through
 * when no design system names its own (ThemedSurface provides material3's): PlayerLocals'
 * `themeProvider` and ThemeLocals' `spacingLocal`. Those two are computed from the app's own design
 * system: [theme] (kind 0) its text colour, kind 14 its body text style. Kinds 5 to 9 are the
 * defaults of [SwitchComponents]' locals: 5 is the scaffold's FAB placement, null while no FAB is
 * placed; nothing reads the others and no file tells their values, so they are null too.
 */
class DefaultValueFactory(@JvmField val kind: Int) : () -> Any?, (CompositionLocalAccessorScope) -> Any? {
    override fun invoke(): Any? = if (kind in 5..9) null else if (kind == 12) PlayerLocals.themeProvider else ThemeLocals.spacingLocal

    override fun invoke(scope: CompositionLocalAccessorScope): Any? = with(scope) {
        if (kind in 5..9) null else if (kind == 0) Color(SwipeStyles.defaultCache.currentValue.textColor.toULong()) else IconCache.iconCache.currentValue.bodyStyle
    }

    companion object {
        @JvmField
        val theme = DefaultValueFactory(0)
    }
}
