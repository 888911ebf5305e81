package app.ui3

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/** Holds the AngleDownRegular icon once the icon set has built it. */
object AngleDownIcon {
    @JvmField
    var cache: ImageVector? = null

    /** The vector drawable [id] as an icon (the save button's icons). */
    @Composable
    fun drawableIcon(@DrawableRes id: Int): ImageVector = ImageVector.vectorResource(id)
}
