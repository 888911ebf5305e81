package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the MinimizeRegular icon once the icon set has built it. */
object MinimizeIcon {
    @JvmField
    var cachedIcon: ImageVector? = null
}
