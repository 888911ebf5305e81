package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight

/** The owner of the Forward15Regular icon's getter. */
object ComposeHelpers2 {
    private var forward15Icon: ImageVector? = null

    /**
     * The Forward15Regular icon, whose path data the first commit doesn't hold: a placeholder of one
     * solid shape, an arrow pointing forward, built once.
     */
    fun getForward15Icon(style: IconStyleLight): ImageVector = forward15Icon ?: ImageVector.Builder(
        name = "Forward15Regular", defaultWidth = 16.dp, defaultHeight = 16.dp, viewportWidth = 16f, viewportHeight = 16f
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(2f, 6f)
            lineTo(9f, 6f)
            lineTo(9f, 2f)
            lineTo(15f, 8f)
            lineTo(9f, 14f)
            lineTo(9f, 10f)
            lineTo(2f, 10f)
            close()
        }
    }.build().also { forward15Icon = it }
}
