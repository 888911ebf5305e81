package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the TabletRegular icon once the icon set has built it. */
object TabletIcon {
    @JvmField
    var _cachedIcon: ImageVector? = null
}
