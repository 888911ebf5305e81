package icons.light

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight

/*
 * The light style's play and pause icons that the swipe player's play/pause button draws (not in
 * the first commit): placeholders, one solid shape each (a triangle, two bars).
 */
val IconStyleLight.Play: ImageVector get() = placeholder("Play", "M7,4L20,12L7,20z")
val IconStyleLight.Pause: ImageVector get() = placeholder("Pause", "M6,5h4v14h-4z M14,5h4v14h-4z")

private fun placeholder(name: String, pathData: String) =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).addPath(addPathNodes(pathData), fill = SolidColor(Color.Black)).build()
