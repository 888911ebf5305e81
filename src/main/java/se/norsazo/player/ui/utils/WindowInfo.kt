/*
 * Holds a size class for each axis plus the raw width and height in dp.
 */
package se.norsazo.player.ui.utils

import androidx.compose.ui.unit.Dp

data class WindowInfo(
    val widthInfo: WindowType,
    val heightInfo: WindowType,
    val widthDp: Dp,
    val heightDp: Dp
) {
    /**
     * Sealed, so a when over these three objects needs no else branch.
     */
    sealed class WindowType {
        object Compact : WindowType()
        object Medium : WindowType()
        object Expanded : WindowType()
    }
}
