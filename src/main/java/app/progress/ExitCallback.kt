package app.progress

import androidx.compose.runtime.MutableState

/**
 * The swipe hint's progress lambda (app.news.ui.PlayerUiLambda case 10 creates it with kind 1): the
 * linear progress bar reads [state]'s current fraction on each draw.
 */
class ExitCallback(
    val state: MutableState<*>,
    val kind: Int,
) : () -> Float {
    override fun invoke(): Float = (state.value as Number).toFloat()
}
