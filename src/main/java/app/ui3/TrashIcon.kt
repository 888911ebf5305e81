package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the TrashRegular icon once the icon set has built it. */
object TrashIcon {
    @JvmField
    var cache: ImageVector? = null
}
