/*
 * Forwards player states unchanged, but only while the manager's player holder reports casting.
 * States that arrive while not casting are dropped.
 */
package se.norsazo.player

import kotlinx.coroutines.flow.FlowCollector
import se.norsazo.player.common.model.state.PlayerState

class RetryForNotStartedWhenCastingFilterCollector<T>(
	private val thisUnsafeFlow: FlowCollector<T>,
	private val manager: PlayerManager,
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		val cast = value as PlayerState
		// Casting is checked on each emit, so the gate follows the holder over time.
		if (manager.playerHolder.isCasting()) thisUnsafeFlow.emit(value)
	}
}
