/*
 * Forwards player states only while the manager's player holder is not casting, which is the
 * opposite gate to RetryForNotStartedWhenCastingFilterCollector.
 */
package se.norsazo.player

import kotlinx.coroutines.flow.FlowCollector
import se.norsazo.player.common.model.state.PlayerState

class TriggerProgressUpdatesWhilePlayingFilterCollector<T>(
	private val thisUnsafeFlow: FlowCollector<T>,
	private val manager: PlayerManager,
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		val cast = value as PlayerState
		// Casting is read again on each emit, so the filtering can change during a collection.
		if (!manager.playerHolder.isCasting()) thisUnsafeFlow.emit(value)
	}
}
