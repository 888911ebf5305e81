/*
 * Wraps a PlayerState flow so that each collection goes through
 * TriggerProgressUpdatesWhilePlayingFilterCollector and forwards states only while the manager's
 * player holder is not casting.
 */
package se.norsazo.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.norsazo.player.common.model.state.PlayerState

class TriggerProgressUpdatesWhilePlayingFilterFlow(
	private val thisUnsafeTransform: Flow<PlayerState>,
	private val manager: PlayerManager,
) : Flow<PlayerState> {
	override suspend fun collect(collector: FlowCollector<PlayerState>) {
		// A new gating collector is built for each collect call, and it shares the given manager.
		thisUnsafeTransform.collect(TriggerProgressUpdatesWhilePlayingFilterCollector(collector, manager))
	}
}
