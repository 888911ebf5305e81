package app.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * The scaffold's bar overlay states, read by [ScaffoldBody]: whether the top and bottom overlays
 * are hidden (both start true) and their colours (both start unspecified).
 *
 * Stands in for `ToggleState.java`, which Java can't build: it boxes `Color.Unspecified`, and the
 * boxing method of Compose's inline class `Color` has a name that Java can't call.
 */
class ToggleState {
    @JvmField
    val checkedState: MutableState<Boolean> = mutableStateOf(true)

    @JvmField
    val pressedState: MutableState<Boolean> = mutableStateOf(true)

    @JvmField
    val offsetState: MutableState<Color> = mutableStateOf(Color.Unspecified)

    @JvmField
    val radiusState: MutableState<Color> = mutableStateOf(Color.Unspecified)
}
