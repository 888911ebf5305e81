package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the AngleDownRegular icon once the icon set has built it. */
object AngleDownIcon {
    @JvmField
    var cache: ImageVector? = null
}
