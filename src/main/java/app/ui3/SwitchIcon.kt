package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the SwitchRegular icon once the icon set has built it. */
object SwitchIcon {
    @JvmField
    var cachedIcon: ImageVector? = null
}
