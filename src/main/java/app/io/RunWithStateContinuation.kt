/*
 * Suspend lambda that, on first entry, reads change.position and calls handler with key, that
 * position and itself as the continuation. If handler suspends, the resumption at label 1 only
 * rethrows a failure or returns Unit, and any other label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.io

import androidx.compose.foundation.gestures.PressGestureScope as TextFieldKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that hands change's position, with key, to handler (a tap detector's onPress).
 * The run finishes when handler does.
 */
class RunWithStateContinuation(
    val handler: Function3<Any?, Any?, Any?, Any?>,
    val key: TextFieldKey,
    val change: androidx.compose.ui.input.pointer.PointerInputChange,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RunWithStateContinuation(handler, key, change, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as RunWithStateContinuation)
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
            // The position is read only once, at first entry; a resume never reads it again, so
            // handler sees the position from the moment the run began.
            val position = change.position
            label = 1
            if (handler.invoke(key, position, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
