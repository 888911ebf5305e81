/*
 * Compose modifier element that creates a NodeImpl holding a BorderSpec and hands a changed spec
 * to an existing node.
 */
package app.content

import androidx.compose.ui.node.ModifierNodeElement
import interaction.BorderSpec

internal class BoundNodeElement(val element: BorderSpec?) : ModifierNodeElement<NodeImpl>() {
	override fun create(): NodeImpl = NodeImpl(element)
	override fun update(node: NodeImpl) { node.update(element) }
	/**
	 * Hash and equality use only the spec, so Compose skips update when an equal spec arrives; a
	 * null spec hashes to zero.
	 */
	override fun hashCode(): Int = element.hashCode()
	override fun equals(other: Any?): Boolean {
		if(this === other) return true
		if(other !is BoundNodeElement) return false
		return element == other.element
	}
}
