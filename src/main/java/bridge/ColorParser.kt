/*
 * Looks up colorName through the context's resolver and parses the hex text, with or without a
 * leading #, into a colour; an unresolved name or text that is not valid hex yields
 * ColorValue.Unspecified.
 */
package bridge

import compose.CompositionLocal2
import graphics.ColorKt
import graphics.ColorValue
import ui.layout.LocalDefaultProvider

internal abstract class ColorParser {
    companion object {
        @JvmField
        val colorCache = CompositionLocal2(LocalDefaultProvider(18))

        @JvmStatic
        fun parseColor(colorContext: ColorContext, colorName: String): Long {
            var colorString = colorContext.resolver.resolve(colorName, colorContext.key) ?: return ColorValue.Unspecified
            if (colorString.startsWith("#")) {
                colorString = colorString.drop(1)
            }
            val parsed = runCatching {
                if (colorString.length == 6) {
                    // RRGGBB has no alpha part, so all bits above the colour are set to opaque
                    colorString.toLong(16) or -0x1000000L
                } else {
                    // Any other length is taken as is, so 8 digits must already carry alpha, while
                    // "#1A2B3C" becomes 0xFF1A2B3C in its low 32 bits above.
                    colorString.toLong(16)
                }
            }.getOrNull()
            return parsed?.let { ColorKt.fromArgb(it) } ?: ColorValue.Unspecified
        }
    }

}
