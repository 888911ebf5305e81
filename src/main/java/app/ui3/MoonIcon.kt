package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the MoonRegular icon once the icon set has built it. */
object MoonIcon {
    @JvmField
    var _cachedIcon: ImageVector? = null
}
