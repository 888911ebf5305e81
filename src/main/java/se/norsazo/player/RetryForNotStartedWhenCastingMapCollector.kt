/*
 * Maps each player state to a Boolean, which is true only for an Active state whose inPendingState
 * is set.
 */
package se.norsazo.player

import kotlinx.coroutines.flow.FlowCollector
import se.norsazo.player.common.model.state.PlayerState

class RetryForNotStartedWhenCastingMapCollector<T>(
	private val thisUnsafeFlow: FlowCollector<Boolean>,
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		val cast = value as PlayerState
		// For example, PlayerState.Initial gives false, and its pending flag is never read.
		val transform = cast is PlayerState.Active && cast.inPendingState
		thisUnsafeFlow.emit(transform)
	}
}
