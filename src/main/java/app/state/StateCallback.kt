package app.state

import androidx.compose.runtime.MutableState

/**
 * A merged callback that writes into a state; [kind] selects the body. Written from its caller:
 * kind 16 (app.player.ui.ComposeContentLambda case 11) keeps a box's latest layout in the state.
 */
class StateCallback(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            16 -> state.value = value
        }
    }
}
