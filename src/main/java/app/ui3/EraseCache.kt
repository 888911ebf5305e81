package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the EraseRegular icon once the icon set has built it. */
object EraseCache {
    @JvmField
    var cache: ImageVector? = null
}
