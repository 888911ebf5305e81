/*
 * Returns the w_2.A lookup through c on a node's k().r; INSTANCE is a shared one-argument
 * instance.
 */
package app.tasks

import g1.s_2
import g1.w_2

import kotlin.jvm.internal.Lambda

class ValueSelector(arity: Int) : Lambda<Any?>(arity), (s_2) -> Any? {
    override fun invoke(node: s_2): Any? = node.k().r.c(w_2.A)

    companion object {
        @JvmField
        val INSTANCE = ValueSelector(1)
    }
}
