/*
 * Suspend lambda that calls block with argument, using itself as the continuation, and afterwards
 * cancels scope with a fresh CollectorHolder as the cause. A failed resumption, or block throwing,
 * rethrows before the cancel, so this code cancels scope only after block completes normally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.io

import androidx.compose.foundation.gestures.AnchoredDragFinishedSignal as CollectorHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class InvokeThenCollectContinuation(
    val block: Function2<Any?, Any?, Any?>,
    val argument: Any?,
    val scope: CoroutineScope,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return InvokeThenCollectContinuation(block, argument, scope, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as InvokeThenCollectContinuation)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            // label is set before the call, so a resume after block suspends takes the label 1
            // path straight to the cancel. Any other label throws.
            label = 1
            if (block.invoke(argument, this) === suspended) {
                return suspended
            }
        }
        // Once the block has finished, the scope is cancelled.
        val cause = CollectorHolder()
        scope.cancel(cause)
        return Unit
    }
}
