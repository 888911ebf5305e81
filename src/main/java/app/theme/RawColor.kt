/*
 * A named light and dark hex pair; the second constructor copies both hexes from a ShadeColor.
 */
package app.theme

data class RawColor(
    val name: String,
    val lightHex: String,
    val darkHex: String,
) {
    constructor(name: String, shade: ShadeColor) : this(
        name = name,
        lightHex = shade.lightHex,
        darkHex = shade.darkHex,
    )
}
