/*
 * Passes on only the WithMedia kind of ProgressState to the downstream collector and drops every
 * other progress state.
 */
package se.norsazo.player

import kotlinx.coroutines.flow.FlowCollector
import se.norsazo.player.common.model.state.ProgressState

class ProgressForAnalyticsFilterCollector<T>(
	private val thisUnsafeFlow: FlowCollector<T>,
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		// T is unchecked, so a value that is not a ProgressState throws ClassCastException here.
		val cast = value as ProgressState
		if (cast is ProgressState.WithMedia) thisUnsafeFlow.emit(value)
	}
}
