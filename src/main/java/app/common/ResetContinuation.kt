package app.common

import androidx.compose.ui.geometry.Offset
import app.compose.AsyncImageStateHolder

/**
 * A function reference as `ZoomableNode` makes it: arity, bound receiver, owner class, name and
 * signature, flags, then [kind]. Kind 1, the only one made, is
 * [AsyncImageStateHolder.canConsumePanChange] on its receiver.
 */
class ResetContinuation(
    val arity: Int,
    val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
    val kind: Int,
) : (Offset) -> Boolean {
    override fun invoke(pan: Offset): Boolean = (receiver as AsyncImageStateHolder).canConsumePanChange(pan)
}
