/*
 * Continuation state for a call to E1_2.a. invokeSuspend stores the result in t, sets the top bit
 * of u, and calls E1_2.a again with this object.
 */
package C

import kotlin.coroutines.Continuation
import va.c_2

class B1_2(
    completion: Continuation<Any?>?
) : c_2(completion) {
    @JvmField
    var r: X1? = null

    @JvmField
    var s: kotlin.jvm.internal.t_2? = null

    @JvmField
    var t: Any? = null

    @JvmField
    var u: Int = 0

    override fun invokeSuspend(t1: Any?): Any? {
        t = t1
        u = u or Integer.MIN_VALUE
        return E1_2.a(null, 0L, this)
    }
}
