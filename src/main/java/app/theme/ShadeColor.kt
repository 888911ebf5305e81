package app.theme

/**
 * Light and dark hex values of a shade.
 */
data class ShadeColor(
    val lightHex: String,
    val darkHex: String,
)
