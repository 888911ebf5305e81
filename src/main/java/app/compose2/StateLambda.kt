package app.compose2

import androidx.compose.runtime.MutableState

/** Stores what [kind] 0's callback is handed (the scaffold's layout coordinates) in [state]. */
class StateLambda(
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
