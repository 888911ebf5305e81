package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import app.support.ObservedValue

class StateValueLambda(
    @JvmField val state: MutableState<*>,
    @JvmField val caseIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (caseIndex) {
        // Wraps the packed value in a new Size.
        0 -> {
            val packedValue = (state.value as Size).packedValue
            Size(packedValue)
        }
        else -> state.value as ObservedValue
    }
}
