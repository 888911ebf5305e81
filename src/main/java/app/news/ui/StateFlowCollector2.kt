/*
 * Suspend function that turns reads of the anchored draggable state into a snapshot flow and
 * collects every emission into the view model. It keeps the calling coroutine suspended for as
 * long as collection runs.
 */
package app.news.ui

import app.compose2.MultiCollector
import androidx.compose.foundation.gestures.AnchoredDraggableState as AnchoredState
import app.io.AnchoredStateReader
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

class StateFlowCollector2(
    val anchoredState: AnchoredState<SheetPosition>,
    val stateTarget: SwipeFeedViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = snapshotFlow(AnchoredStateReader(anchoredState, 6))
        stateFlow.collect(MultiCollector(2, stateTarget))
    }
}
