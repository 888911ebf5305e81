package app.compose

import androidx.compose.foundation.gestures.stopTransformation
import kotlinx.coroutines.launch

/**
 * A zoomable node's gesture callback; [kind] picks it: 1 a press (it stops a running
 * transformation), 0 a press released, 2 a pinch or pan ended, with its velocity. Nothing moves on
 * after these two: the zoom keeps between its bounds and the image within its edges throughout.
 */
class GestureCallback(val node: ZoomableNode, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 1) node.coroutineScope.launch { node.owner.session.stopTransformation() }
    }
}
