/*
 * A coroutine body that starts collecting a flow derived from scope, using a ScrollCollector built
 * from flow and scope. Label 0 sets up the collection and may suspend. Label 1 only rethrows a
 * failure from the resumed collection and then finishes with Unit. create copies the captured
 * values for each new run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imaging

import app.events.HttpResponse
import app.flows.ScrollCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ContentFlowCollector(
    val scope: I.B_2,
    val flow: HttpResponse,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<*>, Any?> {

    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ContentFlowCollector(scope, flow, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        return (create(p1, p2) as ContentFlowCollector).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val contentScope = scope
                val snapshot = k0.s_2.G(I.d_2(contentScope, 1))
                val collector = ScrollCollector(12, flow, contentScope)
                label = 1
                // Returning COROUTINE_SUSPENDED makes the caller wait. The body resumes at label 1
                // once collection ends or fails.
                if (snapshot.collect(collector, this) === suspended) return suspended
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
