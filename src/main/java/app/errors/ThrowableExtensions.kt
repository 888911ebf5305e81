package app.errors

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the HouseStrong icon once the icon set has built it. */
object ThrowableExtensions {
    @JvmField
    var cache: ImageVector? = null
}
