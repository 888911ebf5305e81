package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the ScaleRegular icon once the icon set has built it. */
object ScaleIcon {
    @JvmField
    var cachedIcon: ImageVector? = null
}
