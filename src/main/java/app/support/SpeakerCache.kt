package app.support

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the SpeakerHigherStrong icon once the icon set has built it. */
object SpeakerCache {
    @JvmField
    var cache: ImageVector? = null
}
