package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the ClockRegular icon once the icon set has built it. */
object GraphicsUtils {
    @JvmField
    var defaultBrushFactory: ImageVector? = null
}
