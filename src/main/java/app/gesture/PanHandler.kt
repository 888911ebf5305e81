package app.gesture

import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode

/**
 * A zoomable node's taps: a press calls [onDragStart] and its release [onDragEnd]; a double tap
 * calls [onDragDelta] with its position. Nothing, while not [enabled].
 */
class PanHandler(
    val onDragStart: (Offset) -> Unit,
    val onDragEnd: (Offset) -> Unit,
    val onDragDelta: (Offset) -> Unit,
    val session: TransformableState,
    enabled: Boolean,
) : DelegatingNode() {
    /** A change restarts the input handler, which reads it again. */
    var enabled = enabled
        set(value) { if (field != value) { field = value; input.resetPointerInputHandler() } }
    private val input: SuspendingPointerInputModifierNode

    init {
        input = delegate(SuspendingPointerInputModifierNode {
            if (this@PanHandler.enabled) {
                detectTapGestures(onPress = { onDragStart(it); tryAwaitRelease(); onDragEnd(it) }, onDoubleTap = onDragDelta)
            }
        })
    }
}

/** [PanHandler]'s arguments, as `ZoomableNode` takes them (it builds one and discards it). */
class PanDetector(
    val onDragStart: (Offset) -> Unit,
    val onDragEnd: (Offset) -> Unit,
    val onDragDelta: (Offset) -> Unit,
    val session: TransformableState,
    val enabled: Boolean,
)
