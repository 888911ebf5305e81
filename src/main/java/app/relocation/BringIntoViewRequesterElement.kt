/*
 * Modifier element that creates and updates a BringIntoViewRequesterNode tied to one
 * BringIntoViewRequesterImpl.
 */
package app.relocation

import androidx.compose.ui.node.ModifierNodeElement

internal class BringIntoViewRequesterElement(
    private val requester: BringIntoViewRequesterImpl,
) : ModifierNodeElement<BringIntoViewRequesterNode>() {

    override fun create(): BringIntoViewRequesterNode {
        val node = BringIntoViewRequesterNode()
        node.requests = requester
        return node
    }

    /**
     * Moves the node from its previous requester's pending list to this one before repointing it,
     * so the node stays in only one list.
     */
    override fun update(node: BringIntoViewRequesterNode) {
        node.requests?.pending?.remove(node)
        requester.pending.add(node)
        node.requests = requester
    }

    /**
     * Because equality depends only on the requester, Compose keeps the existing node when the
     * same requester is passed again.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringIntoViewRequesterElement) return false
        if (requester != other.requester) return false
        return true
    }

    override fun hashCode(): Int = requester.hashCode()
}
