package pathops

import androidx.compose.ui.graphics.vector.PathBuilder

/** Ends the figures of an icon's path. */
object PathOps {
    /** Draws lines to ([x1], [y1]) and ([x2], [y2]), then closes the figure. */
    fun finishPath(path: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder =
        path.lineTo(x1, y1).lineTo(x2, y2).close()
}
