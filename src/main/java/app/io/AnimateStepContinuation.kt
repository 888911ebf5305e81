/*
 * Continuation for ScrollAnimator.step. Its fields keep the animator, the delta and target refs,
 * the config and the state ref across a suspension. invokeSuspend stores the resumed value in
 * result and calls step again, passing only this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class AnimateStepContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var animator: ScrollAnimator? = null
    var deltaRef: Ref.ObjectRef<Any?>? = null
    var targetRef: Ref.FloatRef? = null
    var config: ScrollConfig? = null
    var stateRef: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells step that it is being resumed.
        label = label or Int.MIN_VALUE
        return ScrollAnimator.step(null, null, null, null, null, 0L, this)
    }
}
