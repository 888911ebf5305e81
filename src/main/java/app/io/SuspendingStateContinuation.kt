/*
 * Continuation for ScrollLogic.process. Its fields keep the receiver, current value, ref, state
 * box, count and amount across a suspension. invokeSuspend stores the resumed value in result and
 * re-enters process, passing only this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingStateContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var receiver: S0.N_2? = null
    var current: S0.m_2? = null
    var ref: kotlin.jvm.internal.v_2? = null
    var stateBox: StateBox? = null
    var count: Int = 0
    var amount: Float = 0f
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells process that it is being resumed.
        label = label or Int.MIN_VALUE
        return ScrollLogic.process(null, null, null, this)
    }
}
