/*
 * Modifier node that keeps itself in its requester's pending list while it is attached.
 */
package app.relocation

import androidx.compose.ui.Modifier

class BringIntoViewRequesterNode : Modifier.Node() {
    var requests: BringIntoViewRequesterImpl? = null

    override val shouldAutoInvalidate: Boolean get() = false

    override fun onAttach() {
        // Removing the node first keeps it listed only once, at the end of the list.
        requests?.also { parent ->
            parent.pending.remove(this)
            parent.pending.add(this)
        }
    }

    override fun onDetach() {
        requests?.pending?.remove(this)
    }
}
