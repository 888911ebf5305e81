package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the LinkExternalRegular icon once the icon set has built it. */
object LinkExternalIcon {
    @JvmField
    var _cachedIcon: ImageVector? = null
}
