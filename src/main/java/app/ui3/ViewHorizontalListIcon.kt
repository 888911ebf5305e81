package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the ViewHorizontalListRegular icon once the icon set has built it. */
object ViewHorizontalListIcon {
    @JvmField
    var cachedIcon: ImageVector? = null
}
