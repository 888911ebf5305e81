package se.norsazo.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.norsazo.player.common.model.state.PlayerState

// Maps each upstream player state to whether it is playing.
internal class PlayerManagerProgressFlow(
    private val upstream: Flow<PlayerState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call wraps its own collector and collects upstream anew, so collectors
        // share no mapping state.
        val mappedCollector = PlayerManagerProgressCollector(collector)
        upstream.collect(mappedCollector)
    }
}
