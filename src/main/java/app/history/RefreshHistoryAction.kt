package app.history

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block of the history refresh that ObserveStateSuspend launches in the view model's
 * scope: the view model lists the articles read within 30 days again (HistoryViewModel.refresh).
 * [completion] is the launch's, as the Java caller hands it on.
 */
class RefreshHistoryAction(private val viewModel: HistoryViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refresh()
}
