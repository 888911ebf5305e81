/*
 * Exposes a PlayerState flow as a Boolean flow by collecting it through
 * RetryForNotStartedWhenCastingMapCollector.
 */
package se.norsazo.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.norsazo.player.common.model.state.PlayerState

class RetryForNotStartedWhenCastingMapFlow(
	private val thisUnsafeTransform: Flow<PlayerState>,
) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		// Each collect call collects the upstream again.
		thisUnsafeTransform.collect(RetryForNotStartedWhenCastingMapCollector(collector))
	}
}
