package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the ClipboardRegular icon once the icon set has built it. */
object ClipboardIcon {
    @JvmField
    var cachedIcon: ImageVector? = null
}
