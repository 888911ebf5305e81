package app.colormap

/**
 * Resolves a named color of the app's color map for a theme ("dark" or "light"); a null theme
 * means the theme the user chose. Other files name the same thing IColorService / ColorService.
 */
interface ColorProvider {
    /** The color as an ARGB Int; an unknown name gives transparent. */
    fun getColor(colorStr: String?, theme: String?): Int

    /** The same color in Compose's 64-bit color encoding. */
    fun getColorLong(colorStr: String?, theme: String?): Long

    /** Fetches the color map again; returns at once. MainActivity's refresh on every start. */
    fun update()
}
