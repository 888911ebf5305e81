/*
 * Runs a fling on a float offset, choosing between letting a decay carry it and driving it toward
 * a target with a spec. animateTo picks the approach and returns its final state; animateFloat
 * runs the fling block with dispatcher in the coroutine context and then reports zero;
 * animateValue turns that result into a leftover velocity. Equality and hashing use owner, vector
 * and spec only, never dispatcher.
 */
package animation

import animation.decay.DecayApproach
import animation.gestures.DefaultMotionScale
import animation.gestures.FlingPerformer
import animation.gestures.MotionScale
import animation.gestures.ScrollingScope
import animation.spec.FloatAnimationState
import animation.spec.FloatDecaySpec
import animation.spec.TargetAnimationSpec
import animation.spec.createAnimationState
import animation.spec.decayTargetValue
import animation.target.TargetApproach
import kotlin.math.abs
import kotlinx.coroutines.withContext

class FloatAnimator(
    val owner: OffsetProvider,
    val vector: FloatDecaySpec,
    val spec: TargetAnimationSpec,
) : FlingPerformer {
    val dispatcher: MotionScale = DefaultMotionScale

    suspend fun animateTo(
        animation: ScrollingScope,
        start: Float,
        end: Float,
        onValue: DeltaSubtractor,
    ): FloatAnimationState {
        // Nothing to animate without an offset or a velocity.
        if (abs(start) == 0f || abs(end) == 0f) {
            return createAnimationState(start, end)
        }
        // Decay if it alone travels at least the offset, else animate toward the target.
        val approach = if (abs(decayTargetValue(vector, 0f, end)) >= abs(start)) {
            DecayApproach(4, vector)
        } else {
            TargetApproach(spec)
        }
        return approach.runApproach(animation, start, end, onValue).state
    }

    suspend fun animateFloat(
        animation: ScrollingScope,
        start: Float,
        onValue: (Float) -> Unit,
    ): FlingResult {
        val result = withContext(dispatcher, FlingAnimationBlock(this, start, onValue, animation, null))
        // Not reached if the block throws, since withContext rethrows the failure.
        onValue(0f)
        return result
    }

    suspend fun animateValue(
        animation: ScrollingScope,
        start: Float,
        onValue: (Float) -> Unit,
    ): Float {
        val result = animateFloat(animation, start, onValue)
        // Zero when no offset remains; otherwise the velocity of the final state.
        return if (result.remainingOffset != 0f) (result.state.velocity as Number).toFloat() else 0f
    }

    override fun equals(other: Any?): Boolean {
        if (other is FloatAnimator) {
            if (other.spec == spec && other.vector == vector && other.owner == owner) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val specHash = spec.hashCode() * 31
        val vectorHash = (vector.hashCode() + specHash) * 31
        // With spec 1, vector 2 and owner 3 this gives (2 + 31) * 31 + 3 = 1026.
        return owner.hashCode() + vectorHash
    }
}
