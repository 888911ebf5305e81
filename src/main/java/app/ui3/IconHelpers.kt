package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight

/** The owner of the PictureInPictureRegular icon's builder (the player's picture-in-picture button). */
object IconHelpers {
    private var pictureInPictureIcon: ImageVector? = null

    /**
     * The PictureInPictureRegular icon, whose path data the first commit doesn't hold: a placeholder
     * of one solid shape, the small window in the lower right corner, built once.
     */
    fun buildPictureInPictureIcon(style: IconStyleLight): ImageVector = pictureInPictureIcon ?: ImageVector.Builder(
        name = "PictureInPictureRegular", defaultWidth = 16.dp, defaultHeight = 16.dp, viewportWidth = 16f, viewportHeight = 16f
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(7f, 8f)
            lineTo(15f, 8f)
            lineTo(15f, 14f)
            lineTo(7f, 14f)
            close()
        }
    }.build().also { pictureInPictureIcon = it }
}
