/*
 * Runs one of four zero-argument actions on target, chosen by caseIndex and guarded or
 * parameterized by enabled. The secondary constructor fixes caseIndex to 3, which falls into the
 * else branch.
 */
package app.ui

import gc.O_2

class ActionLambda(
    val target: Any?,
    val caseIndex: Int,
    val enabled: Boolean,
) : Function0<Any?> {
    constructor(target: e.b_2, enabled: Boolean) : this(target, 3, enabled)

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                if (enabled) (target as Function0<*>)()
                return Unit
            }

            1 -> {
                val result = Unit
                if (enabled) {
                    ((target as X.e_2).i() as O_2?)?.d(result)
                }
                return result
            }

            // Returns true whenever enabled is set; otherwise it tests e.f(), so 0.7 gives true
            // and 0.5 gives false.
            2 -> {
                return enabled || (target as d0.j_2).e.f() > 0.5f
            }

            else -> {
                val callback: d.p_2 = target as e.b_2
                callback.a = enabled
                (callback.c as Function0<*>?)?.invoke()
                return Unit
            }
        }
    }
}
