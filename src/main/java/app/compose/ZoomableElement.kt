package app.compose

import androidx.compose.ui.node.ModifierNodeElement

/** Attaches a [ZoomableNode] over [state]; the node keeps the state it was made with and takes a change of [enabled]. */
data class ZoomableElement(val state: AsyncImageStateHolder, val enabled: Boolean) : ModifierNodeElement<ZoomableNode>() {
    override fun create() = ZoomableNode(state, enabled)

    override fun update(node: ZoomableNode) {
        node.panHandler.enabled = enabled
        node.zoomHandler.enabled = enabled
    }
}
