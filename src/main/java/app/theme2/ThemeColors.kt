package app.theme2

import androidx.compose.ui.graphics.Color as u_2

import app.colormap.ColorRepository

/**
 * Per-scheme color getters that resolve values through [ColorRepository].
 * Each property's name is the color key looked up for [scheme].
 */
class ThemeColors(val palette: ColorRepository, val scheme: String) {

    /**
     * Each property name is the color key, so renaming one changes which color getColor returns.
     */
    val surfacePrimary: u_2 by palette
    val textPrimary: u_2 by palette
    val surfaceSecondary: u_2 by palette
    val brandElement: u_2 by palette
    val surfaceTertiary: u_2 by palette
    val background: u_2 by palette
}
