/*
 * Draws a colored rectangle whose opacity follows press and hover interactions. On attach, the
 * node collects its interaction source in its own coroutine scope, and the collector updates the
 * two sets and animates alpha. Each draw reads the current alpha.
 */
package app.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.launch

class RippleNode(val color: Color, val interactionSource: InteractionSource) : Modifier.Node(), DrawModifierNode {
    /**
     * Starts at 0, so nothing is drawn until an interaction arrives.
     */
    private val alpha: Animatable<Float, AnimationVector1D> = Animatable(0.0f)
    val pressedInteractions: MutableSet<Any> = LinkedHashSet()
    val hoveredInteractions: MutableSet<Any> = LinkedHashSet()

    suspend fun animateAlpha(node: RippleNode, targetAlpha: Float) {
        node.alpha.animateTo(targetAlpha, tween())
    }

    override fun onAttach() {
        coroutineScope.launch {
            val job = InteractionCollectJob(this@RippleNode)
            job.invoke()
        }
    }

    override fun ContentDrawScope.draw() {
        val alphaValue = alpha.value
        if (alphaValue > 0.0f) {
            drawRect(color = color, alpha = alphaValue)
        }
        // Content is drawn after the rectangle, so it sits on top of the tint.
        drawContent()
    }

    override fun onReset() {}
}
