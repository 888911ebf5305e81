// Stand-in for Compose's animation-graphics resource functions (not served by the registry).
package androidx.compose.animation.graphics.res

import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.RenderVectorGroup
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource

/** The resource's vector, played over 600 ms. */
@Composable
fun AnimatedImageVector.Companion.animatedVectorResource(id: Int): AnimatedImageVector =
    AnimatedImageVector(ImageVector.vectorResource(id), 600)

/** The vector, at its end state turned half a turn about its centre. */
@Composable
fun rememberAnimatedVectorPainter(animatedImageVector: AnimatedImageVector, atEnd: Boolean): Painter {
    val vector = animatedImageVector.imageVector
    return rememberVectorPainter(
        defaultWidth = vector.defaultWidth, defaultHeight = vector.defaultHeight,
        viewportWidth = vector.viewportWidth, viewportHeight = vector.viewportHeight,
        name = vector.name, tintColor = vector.tintColor, tintBlendMode = vector.tintBlendMode,
        autoMirror = vector.autoMirror,
    ) { _, _ ->
        androidx.compose.ui.graphics.vector.Group(
            rotation = if (atEnd) 180f else 0f,
            pivotX = vector.viewportWidth / 2, pivotY = vector.viewportHeight / 2,
        ) { RenderVectorGroup(vector.root) }
    }
}
