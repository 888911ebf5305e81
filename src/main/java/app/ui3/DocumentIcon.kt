package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the DocumentRegular icon once the icon set has built it. */
object DocumentIcon {
    @JvmField
    var cache: ImageVector? = null
}
