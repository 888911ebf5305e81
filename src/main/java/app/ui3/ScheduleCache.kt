package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the ScheduleRegular icon once the icon set has built it. */
object ScheduleCache {
    @JvmField
    var cache: ImageVector? = null
}
