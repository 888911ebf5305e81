/*
 * Adapts a Boolean collector to accept player states, forwarding only each state's isPlaying flag
 * downstream.
 */
package se.norsazo.player

import kotlinx.coroutines.flow.FlowCollector
import se.norsazo.player.common.model.state.PlayerState

internal class PlayerManagerProgressCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<PlayerState> {

    override suspend fun emit(value: PlayerState) {
        collector.emit(value.isPlaying)
    }
}
