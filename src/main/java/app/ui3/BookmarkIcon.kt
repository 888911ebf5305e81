package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the BookmarkRegular icon once the icon set has built it. */
object BookmarkIcon {
    @JvmField
    var _cachedIcon: ImageVector? = null
}
