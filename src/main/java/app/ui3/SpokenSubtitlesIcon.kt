package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the SpokenSubtitlesRegular icon once the icon set has built it. */
object SpokenSubtitlesIcon {
    @JvmField
    var _cachedIcon: ImageVector? = null
}
