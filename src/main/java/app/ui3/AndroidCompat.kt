package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the ForwardRegular icon once the icon set has built it. */
object AndroidCompat {
    @JvmField
    var _cachedVector: ImageVector? = null
}
