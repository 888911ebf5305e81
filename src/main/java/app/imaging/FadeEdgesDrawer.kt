/*
 * Draws scrollable content, then lays vertical gradients over its visible top and bottom edges,
 * sizing each fade from the shared ScrollState so a fade disappears when that edge cannot scroll
 * further.
 */
package app.imaging

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

class FadeEdgesDrawer(val layout: ScrollState, val startInset: Dp, val endInset: Dp) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        with(p1 as ContentDrawScope) {
            drawContent()
            val blacks = listOf(Color.Black, Color.Transparent)
            val scroll = layout.value.toFloat()
            // Top fade starts at the scroll offset and is at most startInset tall: at scroll 0 its
            // height is 0, and at scroll 10 with a 24px inset it spans 10 to 20.
            drawRect(Brush.verticalGradient(blacks, startY = scroll, endY = kotlin.math.min(startInset.toPx(), scroll) + scroll))
            val transparents = listOf(Color.Transparent, Color.Black)
            // Bottom edge of the visible area in content coordinates
            val end = size.height - layout.maxValue + layout.value
            // Fade height is capped by the remaining scroll distance, e.g. maxValue 100 and value
            // 90 allow 10px; at the bottom it is 0 and no rect is drawn.
            val fade = kotlin.math.min(endInset.toPx(), layout.maxValue.toFloat() - layout.value)
            if (fade != 0f) {
                drawRect(Brush.verticalGradient(transparents, startY = end - fade, endY = end))
            }
            return Unit
        }
    }
}
