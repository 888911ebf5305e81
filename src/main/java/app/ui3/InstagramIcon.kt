package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the InstagramRegular icon once the icon set has built it. */
object InstagramIcon {
    @JvmField
    var cachedIcon: ImageVector? = null
}
