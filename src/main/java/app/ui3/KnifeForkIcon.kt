package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the KnifeForkRegular icon once the icon set has built it. */
object KnifeForkIcon {
    @JvmField
    var _cachedIcon: ImageVector? = null
}
