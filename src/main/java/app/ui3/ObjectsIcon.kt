package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the ObjectsRegular icon once the icon set has built it. */
object ObjectsIcon {
    @JvmField
    var _cachedIcon: ImageVector? = null
}
