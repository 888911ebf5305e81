package vectors

import androidx.compose.ui.graphics.vector.PathBuilder

/** Starts the path of an icon's figure. */
object PathFactory {
    /** A new path whose first node moves to ([x], [y]). */
    fun startAt(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)
}
