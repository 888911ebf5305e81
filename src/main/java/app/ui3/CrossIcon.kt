@file:JvmName("CrossIcon")

package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight

private var crossIcon: ImageVector? = null

/**
 * The CrossRegular icon, whose path data the first commit doesn't hold: a placeholder of one solid
 * shape, an X, built once.
 */
fun iconFromReceiver(style: IconStyleLight): ImageVector = crossIcon ?: ImageVector.Builder(
    name = "CrossRegular", defaultWidth = 16.dp, defaultHeight = 16.dp, viewportWidth = 16f, viewportHeight = 16f
).apply {
    path(fill = SolidColor(Color.Black)) {
        moveTo(3f, 2f)
        lineTo(8f, 7f)
        lineTo(13f, 2f)
        lineTo(14f, 3f)
        lineTo(9f, 8f)
        lineTo(14f, 13f)
        lineTo(13f, 14f)
        lineTo(8f, 9f)
        lineTo(3f, 14f)
        lineTo(2f, 13f)
        lineTo(7f, 8f)
        lineTo(2f, 3f)
        close()
    }
}.build().also { crossIcon = it }
