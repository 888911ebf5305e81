@file:JvmName("NextIcon")

package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight

private var nextIcon: ImageVector? = null

/**
 * The NextRegular icon, whose path data the first commit doesn't hold: a placeholder of one solid
 * shape, a triangle pointing forward, built once.
 */
fun buildNextIcon(style: IconStyleLight): ImageVector = nextIcon ?: ImageVector.Builder(
    name = "NextRegular", defaultWidth = 16.dp, defaultHeight = 16.dp, viewportWidth = 16f, viewportHeight = 16f
).apply {
    path(fill = SolidColor(Color.Black)) {
        moveTo(3f, 2f)
        lineTo(13f, 8f)
        lineTo(3f, 14f)
        close()
    }
}.build().also { nextIcon = it }
