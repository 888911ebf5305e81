package app.support

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the BanStrong icon once the icon set has built it. */
object BanCache {
    @JvmField
    var cache: ImageVector? = null
}
