package app.relocation

import Y0.Z_2
import y0.o_2

internal class BringIntoViewRequesterElement(
    private val requester: BringIntoViewRequesterImpl,
) : Z_2<BringIntoViewRequesterNode>() {

    override fun d(): BringIntoViewRequesterNode {
        val node = BringIntoViewRequesterNode()
        node.requests = requester
        return node
    }

    /**
     * The previous requester's pending collection is touched before the new one's. The field
     * switches last, so both steps see the right requesters.
     */
    override fun l(node: BringIntoViewRequesterNode) {
        node.requests?.pending?.k(node)
        requester.pending.b(node)
        node.requests = requester
    }

    /**
     * Equality and hashCode use only the requester and must stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringIntoViewRequesterElement) return false
        if (requester != other.requester) return false
        return true
    }

    override fun hashCode(): Int = requester.hashCode()
}
