/*
 * A coroutine body that collects the view model's scrollRequests shared flow of Int values and
 * hands each value to a MultiCollector built with the LazyListState. Collecting a shared flow does
 * not return on its own. So the state machine throws KotlinNothingValueException if it is ever
 * resumed normally, and invoke reports COROUTINE_SUSPENDED instead of a result. create copies the
 * list state and view model for each run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.imaging

import scroll.ScrollHandler as HttpResponse
import app.compose2.MultiCollector as FlowCollectorLambda
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ContentListLoader(
    val scope: androidx.compose.foundation.lazy.LazyListState,
    val viewModel: HttpResponse,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<*>, Any?> {

    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ContentListLoader(scope, viewModel, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        // Collecting the shared flow never completes normally
        (create(p1, p2) as ContentListLoader).invokeSuspend(Result.success(Unit))
        return COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val events: MutableSharedFlow<Int> = viewModel.scrollRequests
                val collector = FlowCollectorLambda(9, scope)
                label = 1
                // The collection runs with this object as its continuation. Its return value is
                // ignored, and the body always reports suspension.
                suspend { events.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                return suspended
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached only if label 1 resumes without an exception, which a shared-flow collection
        // does not do by completing normally.
        throw KotlinNothingValueException()
    }
}
