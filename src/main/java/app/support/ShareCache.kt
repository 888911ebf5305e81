package app.support

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the ShareAndroidStrong icon once the icon set has built it. */
object ShareCache {
    @JvmField
    var cache: ImageVector? = null
}
