package app.support

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the HeartStrong icon once the icon set has built it. */
object HeartCache {
    @JvmField
    var cache: ImageVector? = null
}
