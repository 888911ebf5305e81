package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the NewWindowRegular icon once the icon set has built it. */
object MiscUtils {
    @JvmField
    var cachedIcon: ImageVector? = null
}
