package app.cache

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the AvatarStrong icon once the icon set has built it. */
object AvatarCache {
    @JvmField
    var cache: ImageVector? = null
}
