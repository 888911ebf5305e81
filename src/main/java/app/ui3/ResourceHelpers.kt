package app.ui3

import app.colormap.ColorProvider

/**
 * Looks up the app's named colors (color map names such as "surfacePrimary", "textPrimary") in
 * the theme that the user chose.
 */
object ResourceHelpers {
    /** The color as an ARGB Int, for Views; an unknown name gives transparent. */
    @JvmStatic
    fun lookupIntColor(name: String, colorService: ColorProvider): Int = colorService.getColor(name, null)

    /** The color in Compose's 64-bit encoding, for Compose. */
    @JvmStatic
    fun lookupLongColor(name: String, colorService: ColorProvider): Long = colorService.getColorLong(name, null)
}
