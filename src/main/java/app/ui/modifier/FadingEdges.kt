package app.ui.modifier

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

/**
 * Fades the content out over [top] at the top edge while it is scrolled away from its start, and
 * over [bottom] at the bottom edge while more of it lies below.
 */
fun Modifier.fadingEdges(scrollState: ScrollState, top: Dp, bottom: Dp): Modifier =
    graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithContent {
            drawContent()
            if (scrollState.value > 0) {
                val height = top.toPx()
                drawRect(Brush.verticalGradient(0f to Color.Transparent, 1f to Color.Black, startY = 0f, endY = height), Offset.Zero, size.copy(height = height), blendMode = BlendMode.DstIn)
            }
            if (scrollState.value < scrollState.maxValue) {
                val height = bottom.toPx()
                val start = size.height - height
                drawRect(Brush.verticalGradient(0f to Color.Black, 1f to Color.Transparent, startY = start, endY = size.height), Offset(0f, start), size.copy(height = height), blendMode = BlendMode.DstIn)
            }
        }
