package app.imaging

import androidx.compose.runtime.snapshotFlow
import app.flow.PlayerStateHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the snapshot changes of [state] and hands them to [registry] for [svtId].
 */
class PlayerStateCollector(
    val state: k0.X_2,
    val registry: PlaybackRegistry,
    val svtId: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends while collecting. Cancelling the calling coroutine stops the collection.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = gc.j_2.i(snapshotFlow(DispatchingTask(3, state)))
        val collector = PlayerStateHandler(14, registry, svtId)
        flow.collect(collector)
    }
}
