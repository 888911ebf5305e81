package app.support

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the ArrowLeftStrong icon once the icon set has built it. */
object ArrowCache {
    @JvmField
    var cache: ImageVector? = null
}
