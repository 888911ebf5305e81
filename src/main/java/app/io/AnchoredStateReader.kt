package app.io

import androidx.compose.foundation.gestures.AnchoredDraggableState

/**
 * Reads an anchored sheet's state for a snapshot flow. Built code creates only kind 6
 * (StateFlowCollector2): the anchor that the sheet is at.
 */
class AnchoredStateReader(val state: AnchoredDraggableState<*>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.currentValue
}
