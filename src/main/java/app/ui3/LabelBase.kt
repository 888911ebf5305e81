package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the FacebookSquaredRegular icon once the icon set has built it. */
object LabelBase {
    @JvmField
    var cachedIcon: ImageVector? = null
}
