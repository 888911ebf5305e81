/*
 * Holds the attached requester nodes and asks each one, in list order, to bring a given rectangle
 * into view.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.relocation

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.relocation.bringIntoView

class BringIntoViewRequesterImpl {
    val pending = MutableVector(arrayOfNulls<BringIntoViewRequesterNode>(16), 0)

    suspend fun bringIntoView(rect: androidx.compose.ui.geometry.Rect?) {
        // The backing array and the size are read once before the loop, and each node's suspending
        // call finishes before the next node's call starts.
        val content = pending.content
        val size = pending.size
        for (i in 0 until size) {
            val node = content[i] as BringIntoViewRequesterNode
            node.bringIntoView { rect }
        }
    }
}
