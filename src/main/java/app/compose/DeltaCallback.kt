package app.compose

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.launch

/** A zoomable node's double tap ([kind] 0): zooms the image in at the tapped point, or back out. */
class DeltaCallback(val kind: Int, val node: ZoomableNode) : (Offset) -> Unit {
    override fun invoke(centroid: Offset) {
        node.coroutineScope.launch { node.owner.toggleZoom(centroid) }
    }
}
