package app.news.ui

import app.io.AnchoredState
import app.io.AnchoredStateOps
import kotlinx.coroutines.CoroutineScope

class CloseStateSetter(
    val anchoredState: AnchoredState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Always targets Closed, whatever the current value.
        AnchoredStateOps.animateTo(anchoredState, SheetValue.Closed)
    }
}
