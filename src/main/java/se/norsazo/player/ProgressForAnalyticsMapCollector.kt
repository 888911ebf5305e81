/*
 * Turns each progress state into an AnalyticsProgressReport that carries its progress and duration
 * in milliseconds, plus the media item that is current in the manager's player state.
 */
package se.norsazo.player

import kotlinx.coroutines.flow.FlowCollector
import se.norsazo.player.analytics.AnalyticsProgressReport
import se.norsazo.player.common.model.state.ProgressState

class ProgressForAnalyticsMapCollector<T>(
	private val thisUnsafeFlow: FlowCollector<AnalyticsProgressReport>,
	private val manager: PlayerManager,
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		val cast = value as ProgressState
		// This is read on every emit, so the report names the item that is current when the value
		// arrives, not when collection began.
		val mediaItem = manager.playerStateLocal.value.currentMediaItem()
		val transform = AnalyticsProgressReport(cast.progressMillis, cast.durationMillis, mediaItem)
		thisUnsafeFlow.emit(transform)
	}
}
