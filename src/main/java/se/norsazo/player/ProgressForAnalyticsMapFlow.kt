/*
 * Maps a ProgressState flow to AnalyticsProgressReport values by collecting it through
 * ProgressForAnalyticsMapCollector, which looks up the current media item through the given
 * PlayerManager.
 */
package se.norsazo.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.norsazo.player.analytics.AnalyticsProgressReport
import se.norsazo.player.common.model.state.ProgressState

class ProgressForAnalyticsMapFlow(
	private val thisUnsafeTransform: Flow<ProgressState>,
	private val manager: PlayerManager,
) : Flow<AnalyticsProgressReport> {
	override suspend fun collect(collector: FlowCollector<AnalyticsProgressReport>) {
		// A new mapping collector sharing the same manager is made for each collect call.
		thisUnsafeTransform.collect(ProgressForAnalyticsMapCollector(collector, manager))
	}
}
