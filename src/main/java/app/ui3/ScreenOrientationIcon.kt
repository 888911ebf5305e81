package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the ScreenOrientationRegular icon once the icon set has built it. */
object ScreenOrientationIcon {
    @JvmField
    var _cachedIcon: ImageVector? = null
}
