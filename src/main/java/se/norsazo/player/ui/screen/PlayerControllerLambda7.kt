/*
 * Forwards the active and pressed flags, in that order, to TimeBarScrubber and adds nothing else.
 */
package se.norsazo.player.ui.screen

import androidx.compose.runtime.Composable
import se.norsazo.player.ui.widgets.TimeBarScrubber

internal val PlayerControllerLambda7: @Composable (Boolean, Boolean) -> Unit = { isActive, isPressed ->
  TimeBarScrubber(
    isActive,
    isPressed,
  )
}
