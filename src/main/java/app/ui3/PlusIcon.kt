package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the PlusRegular icon once the icon set has built it. */
object PlusIcon {
    @JvmField
    var _cachedIcon: ImageVector? = null
}
