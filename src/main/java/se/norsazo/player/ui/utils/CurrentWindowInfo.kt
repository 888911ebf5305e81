/*
 * Reads the screen width and height in dp from the current configuration and classifies each axis
 * on its own as Compact, Medium or Expanded. It returns both classes together with the raw sizes
 * as a WindowInfo.
 */
@file:JvmName("WindowInfoKt")

package se.norsazo.player.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/**
 * Classifies the current screen width and height into window types.
 */
@Composable
fun currentWindowInfo(): WindowInfo {
    val configuration = LocalConfiguration.current
    val widthDp = configuration.screenWidthDp
    val heightDp = configuration.screenHeightDp

    return WindowInfo(
        widthInfo = when {
            // Upper bounds are exclusive, so a width of exactly 600 dp is Medium and 840 dp is
            // Expanded.
            widthDp < 600 -> WindowInfo.WindowType.Compact
            widthDp < 840 -> WindowInfo.WindowType.Medium
            else -> WindowInfo.WindowType.Expanded
        },
        heightInfo = when {
            // Height has its own thresholds, so a 700 x 400 dp landscape screen is Medium wide but
            // Compact tall.
            heightDp < 480 -> WindowInfo.WindowType.Compact
            heightDp < 900 -> WindowInfo.WindowType.Medium
            else -> WindowInfo.WindowType.Expanded
        },
        widthDp = widthDp.dp,
        heightDp = heightDp.dp
    )
}
