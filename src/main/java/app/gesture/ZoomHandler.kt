package app.gesture

import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * A zoomable node's pinches and pans: each move zooms and pans [session] by its change; a pan is
 * taken only where [canPan] lets the image move, so that an unzoomed image leaves it to its parent.
 * A gesture's end calls [onFling] with its velocity. Nothing, while not [enabled].
 */
class ZoomHandler(
    val session: TransformableState,
    val canPan: (Offset) -> Boolean,
    enabled: Boolean,
    val onFling: (Velocity) -> Unit,
) : DelegatingNode() {
    /** A change restarts the input handler, which reads it again. */
    var enabled = enabled
        set(value) { if (field != value) { field = value; input.resetPointerInputHandler() } }
    private val input: SuspendingPointerInputModifierNode

    init {
        input = delegate(SuspendingPointerInputModifierNode {
            if (this@ZoomHandler.enabled) {
                awaitEachGesture {
                    awaitFirstDown(requireUnconsumed = false)
                    val velocity = VelocityTracker()
                    do {
                        val event = awaitPointerEvent()
                        val zoom = event.calculateZoom()
                        val pan = event.calculatePan()
                        if (zoom != 1f || (pan != Offset.Zero && canPan(pan))) {
                            // Started undispatched, so each move is applied before the next one.
                            coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { session.transform { transformBy(zoom, pan) } }
                            event.changes.forEach { if (it.positionChanged()) it.consume() }
                        }
                        event.changes.firstOrNull()?.let { velocity.addPosition(it.uptimeMillis, it.position) }
                    } while (event.changes.any { it.pressed })
                    onFling(velocity.calculateVelocity())
                }
            }
        })
    }
}

/** [ZoomHandler]'s arguments, as `ZoomableNode` takes them (it builds one and discards it). */
class FlingDetector(
    val session: TransformableState,
    val canPan: (Offset) -> Boolean,
    val enabled: Boolean,
    val onFling: (Velocity) -> Unit,
)
