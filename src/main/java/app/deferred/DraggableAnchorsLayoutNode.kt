package app.deferred

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.node.DelegatableNode

/**
 * A layout node that places its content at an anchored draggable's offset: foundation's [state]
 * moved along [orientation], mirrored in right-to-left layouts (so it is a node whose layout
 * direction can be read). This is the shape that SelectionHandler's kind 27 places; material3 1.4
 * keeps its own such node (DraggableAnchorsNodeV2) file-private, and 1.3.2 has none.
 */
interface DraggableAnchorsLayoutNode : DelegatableNode {
    val state: AnchoredDraggableState<Any?>
    val orientation: Orientation
}
