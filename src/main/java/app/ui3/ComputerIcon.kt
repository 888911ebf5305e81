package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the ComputerRegular icon once the icon set has built it. */
object ComputerIcon {
    @JvmField
    var cache: ImageVector? = null
}
