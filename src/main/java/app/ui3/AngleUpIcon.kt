package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the AngleUpRegular icon once the icon set has built it. */
object AngleUpIcon {
    @JvmField
    var _cachedIcon: ImageVector? = null
}
