package app.relocation

import A.i0_2

class BringIntoViewRequesterImpl {
    /**
     * Starts with 16 slots. Only the first t entries are live.
     */
    val pending = m0.e_2(arrayOfNulls<BringIntoViewRequesterNode>(16))

    suspend fun bringIntoView(rect: E0.b_2?) {
        val content = pending.r
        val size = pending.t
        // Only the first size slots are read; later array slots may be null.
        for (i in 0 until size) {
            val node = content[i] as BringIntoViewRequesterNode
            l7.a_2.a(node, i0_2(12, rect))
        }
    }
}
