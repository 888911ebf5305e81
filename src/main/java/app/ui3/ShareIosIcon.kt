package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the ShareIosRegular icon once the icon set has built it. */
object ShareIosIcon {
    @JvmField
    var cachedIcon: ImageVector? = null
}
