package se.norsazo.player.ui.utils

import U3.d_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class SubtitleConfig(
    val textSizeSp: Float? = null,
    val textSizeFractional: Float? = 0.08f,
    val fractionalFontScale: Float = 1f,
    val style: d_2? = null,
    val paddingTop: Dp? = null,
    val paddingBottom: Dp? = 16.dp,
    val bottomPaddingFraction: Float? = 0.08f,
) {
    // the text size after the scale
    internal val scaledTextSizeFractional = textSizeFractional?.times(fractionalFontScale)
}
