package app.news.ui

import app.compose2.MultiCollector
import app.io.AnchoredState
import app.io.AnchoredStateReader
import app.runtime.ComposeUpdater
import kotlinx.coroutines.CoroutineScope

class StateFlowCollector2(
    val anchoredState: AnchoredState,
    val stateTarget: SwipeFeedViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Emits whenever the anchored state it reads changes; each value goes to the view model.
        val stateFlow = ComposeUpdater.snapshotFlow(AnchoredStateReader(anchoredState, 6))
        stateFlow.collect(MultiCollector(2, stateTarget))
    }
}
