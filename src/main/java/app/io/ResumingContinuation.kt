/*
 * Continuation for a suspended `ScrollAnimator.settle` call: it keeps the resumed value and calls
 * `settle` again with itself, so settle can continue after the suspension.
 */
package app.io

import coroutines.SuspendContinuation
import kotlin.jvm.internal.Ref

class ResumingContinuation(
    val owner: ScrollAnimator,
    completion: SuspendContinuation?
) : SuspendContinuation(completion) {
    var sourceRef: Ref.LongRef? = null
    var result: Any? = null
    var suspendFlags = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit tells settle() that this frame is being resumed.
        suspendFlags = suspendFlags or 0x80000000.toInt()
        return owner.settle(0L, this)
    }
}
