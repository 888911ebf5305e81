package app.imaging

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Kind 0 registers the content drawing on the cache scope; any other kind draws the content with the gradient on top.
class ContentDrawLambda(val kind: Int, val overlays: Array<Pair<Float, Color>>) : (Any) -> Any {
    /**
     * The unchecked cast matches the receiver lambda type that onDrawWithContent expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any =
        if (kind == 0) (p1 as CacheDrawScope).onDrawWithContent(ContentDrawLambda(1, overlays) as ContentDrawScope.() -> Unit)
        else {
            with(p1 as ContentDrawScope) {
                drawContent()
                // The gradient covers the whole draw area, with the overlay pairs giving colour
                // stops.
                drawRect(Brush.verticalGradient(*overlays))
            }
            Unit
        }
}
