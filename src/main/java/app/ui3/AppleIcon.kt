package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the AppleRegular icon once the icon set has built it. */
object AppleIcon {
    @JvmField
    var _cachedIcon: ImageVector? = null
}
