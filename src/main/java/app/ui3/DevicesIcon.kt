package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the DevicesRegular icon once the icon set has built it. */
object DevicesIcon {
    @JvmField
    var cachedIcon: ImageVector? = null
}
