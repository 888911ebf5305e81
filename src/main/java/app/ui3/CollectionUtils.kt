package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the SunRegular icon once the icon set has built it. */
object CollectionUtils {
    @JvmField
    var cachedVector: ImageVector? = null
}
