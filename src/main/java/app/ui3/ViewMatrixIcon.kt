package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the ViewMatrixRegular icon once the icon set has built it. */
object ViewMatrixIcon {
    @JvmField
    var cachedIcon: ImageVector? = null
}
