/*
 * Reads state.value on each call: case 0 rewraps its packed long in a new E0.d_2, others cast to
 * ObservedValue.
 */
package app.compose

import app.support.ObservedValue

class StateValueLambda(
    @JvmField val state: k0.a0_2,
    @JvmField val caseIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val packedValue = (state.value as E0.d_2).a
            E0.d_2(packedValue)
        }
        else -> state.value as ObservedValue
    }
}
