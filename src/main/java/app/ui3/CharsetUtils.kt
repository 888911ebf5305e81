package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the LockRegular icon once the icon set has built it. */
object CharsetUtils {
    @JvmField
    var cachedLockIcon: ImageVector? = null
}
