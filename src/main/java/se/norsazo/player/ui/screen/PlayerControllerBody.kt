/*
 * Captures the player, view model and the controller, progress and top bar slots in a lambda, so
 * callers can pass the whole controller body as one composable. Nothing is drawn until the lambda
 * runs, and then every argument goes straight to the controller content.
 */
package se.norsazo.player.ui.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.ui.viewmodel.VideoControllerViewModel

internal fun PlayerControllerBody(
  player: MediaPlayer,
  videoControllerViewModel: VideoControllerViewModel,
  controllerView: @Composable () -> Unit,
  progressView: @Composable BoxScope.() -> Unit,
  topBar: @Composable () -> Unit,
): @Composable () -> Unit {
  // The returned lambda holds the passed slots and passes them on unchanged each time it is
  // composed.
  return {
    PlayerControllerContent(
      player,
      videoControllerViewModel,
      controllerView,
      progressView,
      topBar,
    )
  }
}
