package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the AvatarRegular icon once the icon set has built it. */
object WorkerSupport {
    @JvmField
    var _defaultFactory: ImageVector? = null
}
