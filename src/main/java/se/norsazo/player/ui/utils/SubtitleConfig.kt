/*
 * Holds subtitle text size, caption style and padding settings.
 */
package se.norsazo.player.ui.utils

import androidx.media3.ui.CaptionStyleCompat
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class SubtitleConfig(
    val textSizeSp: Float? = null,
    val textSizeFractional: Float? = 0.08f,
    val fractionalFontScale: Float = 1f,
    val captionStyle: CaptionStyleCompat? = null,
    val paddingTop: Dp? = null,
    val paddingBottom: Dp? = 16.dp,
    val bottomPaddingFraction: Float? = 0.08f,
) {
    // the text size after the scale
    internal val scaledTextSizeFractional = textSizeFractional?.times(fractionalFontScale)
}
