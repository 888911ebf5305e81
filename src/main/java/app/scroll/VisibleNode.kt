package app.scroll

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.IntRect

/**
 * A scrollable semantics node that app.ui3's SemanticsNode.collect reports: the node, its depth
 * among reported nodes, its bounds in the root and its coordinates. Written from that caller
 * (the first commit doesn't hold the class).
 */
class VisibleNode(val node: SemanticsNode, val depth: Int, val bounds: IntRect, val coordinates: LayoutCoordinates)
