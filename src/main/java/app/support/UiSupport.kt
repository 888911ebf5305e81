package app.support

import androidx.compose.ui.graphics.vector.PathBuilder

/** Path steps that the strong icons share. */
object UiSupport {
    /** A new path that moves to ([x1], [y1]) and draws a line to ([x2], [y2]). */
    fun startWithLine(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder =
        PathBuilder().moveTo(x1, y1).lineTo(x2, y2)
}
