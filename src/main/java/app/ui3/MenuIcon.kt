package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the MenuRegular icon once the icon set has built it. */
object MenuIcon {
    @JvmField
    var _cachedIcon: ImageVector? = null
}
