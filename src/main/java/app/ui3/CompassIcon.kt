package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the CompassRegular icon once the icon set has built it. */
object CompassIcon {
    @JvmField
    var cache: ImageVector? = null
}
