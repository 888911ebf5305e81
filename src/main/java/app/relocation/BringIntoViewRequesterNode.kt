package app.relocation

import y0.o_2

class BringIntoViewRequesterNode : o_2() {
    var requests: BringIntoViewRequesterImpl? = null

    override fun E0(): Boolean = false

    /**
     * Both attach and detach go through the requester's pending collection. Neither does anything
     * while requests is null.
     */
    override fun H0() {
        requests?.also { parent ->
            parent.pending.k(this)
            parent.pending.b(this)
        }
    }

    override fun I0() {
        requests?.pending?.k(this)
    }
}
