/*
 * A coroutine body that asks the view model whether the article at contentItem.url is saved and
 * writes the Boolean answer into resultState. It is written as a state machine. Label 0 starts the
 * suspending lookup and may return COROUTINE_SUSPENDED, and label 1 takes the resumed result.
 * stateHolder carries the target state across the suspension point. create builds a fresh copy for
 * each launch, and invoke runs that copy from the start.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.imaging

import app.state.ArticleSaveViewModel
import androidx.compose.runtime.MutableState as a0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import viewmodels.Clickable

class ArticleSaveStateUpdater(
    val viewModel: ArticleSaveViewModel,
    val contentItem: Clickable,
    val resultState: a0_2<Boolean>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<*>, Any?> {

    /**
     * Set before suspending, so that the resumed call in state 1 can find the state to write.
     */
    lateinit var stateHolder: a0_2<Boolean>
    /**
     * 0 before the first run and 1 once the lookup has started; any other value makes
     * invokeSuspend throw.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ArticleSaveStateUpdater(viewModel, contentItem, resultState, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        return (create(p1, p2) as ArticleSaveStateUpdater).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val r: a0_2<Boolean>
        var value: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                r = resultState
                stateHolder = r
                label = 1
                value = suspend { viewModel.isArticleSaved(contentItem.url) }.startCoroutineUninterceptedOrReturn(this)
                // If the lookup finishes without suspending, control falls through to the write
                // straight away.
                if (value === suspended) return suspended
            }
            1 -> {
                r = stateHolder
                value = result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A result that is not a Boolean throws ClassCastException here.
        r.value = value as Boolean
        return Unit
    }
}
