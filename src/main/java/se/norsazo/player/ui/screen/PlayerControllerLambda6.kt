/*
 * Shows TimeDetail for the given player and progress state only when the current media item is not
 * a simulcast and hideTimeDetail is false.
 */
package se.norsazo.player.ui.screen

import androidx.compose.runtime.Composable
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.ProgressState

internal val PlayerControllerLambda6: @Composable (Boolean, PlayerState, ProgressState) -> Unit = { hideTimeDetail, playerState, progressState ->
  // Simulcasts have no time detail
  if (!playerState.currentMediaItem().isSimulcast && !hideTimeDetail) {
    // If either check fails, this composable emits nothing and leaves no empty slot.
    TimeDetail(
      playerState,
      progressState,
    )
  }
}
