package app.articles.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import kotlinx.coroutines.CoroutineScope

/**
 * When the row has been swiped from end to start, moves the first offset to -150,
 * then the second back to 0, and then calls [onDismiss].
 */
class DismissOffsetAnimation(
    private val dismissState: SwipeToDismissBoxState,
    private val offsetBefore: Animatable<Float, AnimationVector1D>,
    private val offsetAfter: Animatable<Float, AnimationVector1D>,
    private val onDismiss: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any other state leaves both offsets alone and never calls onDismiss.
        if (dismissState.currentValue != SwipeToDismissBoxValue.EndToStart) {
            return
        }
        // Each animateTo suspends until it finishes, so the steps run in order. If the coroutine
        // is cancelled, onDismiss is not called.
        offsetBefore.animateTo(-150f, tween(durationMillis = 1, easing = LinearEasing))
        offsetAfter.animateTo(0f, tween(durationMillis = 1, easing = LinearEasing))
        onDismiss()
    }
}
