package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

/** Starts the path of an icon's figure with its first edge. */
object PathBuilderFactory {
    /** A new path that moves to ([x1], [y1]) and draws a line to ([x2], [y2]). */
    fun startPath(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder = PathBuilder().moveTo(x1, y1).lineTo(x2, y2)
}
