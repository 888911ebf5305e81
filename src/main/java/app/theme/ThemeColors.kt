/*
 * Builds a name-to-BffColor map by reflecting over a theme's declared properties, and does this
 * lazily once each for AppTheme(0) and AppTheme(1). Every declared property must hold a RawColor,
 * or the cast throws.
 */
package app.theme

import colors.BaseTheme
import kotlin.reflect.KProperty1
import kotlin.reflect.full.declaredMemberProperties

abstract class ThemeColors protected constructor() {
    companion object {
        /**
         * LIGHT and DARK are Lazy holders, so the map is built on the first read of value.
         */
        val LIGHT = lazy { colorsFor(AppTheme(0)) }
        val DARK = lazy { colorsFor(AppTheme(1)) }

        // Maps each color property declared on the theme to its light/dark pair.
        @Suppress("UNCHECKED_CAST")
        fun colorsFor(theme: BaseTheme): Map<String, BffColor> =
            theme::class
                .declaredMemberProperties
                .map { (it as KProperty1<BaseTheme, *>).get(theme) as RawColor }
                .associate {
                    // associate keeps the last entry when two properties share a RawColor name.
                    it.name to BffColor(
                        lightHex = it.lightHex,
                        darkHex = it.darkHex,
                    )
                }
    }
}
