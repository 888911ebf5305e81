/*
 * Wraps a PlayerState flow so that each collection passes through
 * RetryForNotStartedWhenCastingFilterCollector and forwards states only while the manager's player
 * holder is casting.
 */
package se.norsazo.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.norsazo.player.common.model.state.PlayerState

class RetryForNotStartedWhenCastingFilterFlow(
	private val thisUnsafeTransform: Flow<PlayerState>,
	private val manager: PlayerManager,
) : Flow<PlayerState> {
	override suspend fun collect(collector: FlowCollector<PlayerState>) {
		// Every collect call collects the upstream again with a new gating collector.
		thisUnsafeTransform.collect(RetryForNotStartedWhenCastingFilterCollector(collector, manager))
	}
}
