/*
 * Holds runTwoFloatAnimation's start and end floats, animation state, velocity ref, last result
 * and label across a suspension, and on resume passes itself back to runTwoFloatAnimation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package animation

import animation.spec.FloatAnimationState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class AnimateTwoFloatContinuation(
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var start: Float = 0f
    var end: Float = 0f
    var animation: FloatAnimationState? = null
    var velocity: Ref.FloatRef? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit is set and the low bits stay as they were: label 2 becomes
        // -2147483646.
        this.label = label or Int.MIN_VALUE
        return runTwoFloatAnimation(null, 0f, 0f, null, null, null, this)
    }
}
