/*
 * Wraps a ProgressState flow so that each collection sends its values through
 * ProgressForAnalyticsFilterCollector, which keeps only WithMedia states.
 */
package se.norsazo.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.norsazo.player.common.model.state.ProgressState

class ProgressForAnalyticsFilterFlow(
	private val thisUnsafeTransform: Flow<ProgressState>,
) : Flow<ProgressState> {
	override suspend fun collect(collector: FlowCollector<ProgressState>) {
		// Each collect call collects the upstream again through a new filtering collector.
		thisUnsafeTransform.collect(ProgressForAnalyticsFilterCollector(collector))
	}
}
