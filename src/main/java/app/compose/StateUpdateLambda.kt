/*
 * Callback over one state. Kind 0 stores a new PackedOffset built from the event's packed value
 * and returns Unit. Other kinds leave the state unwritten and return a StateDisposeResult.
 */
package app.compose

import androidx.compose.runtime.MutableState
import app.geometry.PackedOffset

class StateUpdateLambda(val state: MutableState<Any?>, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(event: Any?): Any? {
        return when (kind) {
            0 -> {
                val packed = (event as PackedOffset).packedValue
                state.value = PackedOffset(packed)
                Unit
            }
            else -> StateDisposeResult(14, state)
        }
    }
}
