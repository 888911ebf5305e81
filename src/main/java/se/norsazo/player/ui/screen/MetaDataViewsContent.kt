/*
 * Builds the metadata overlay lambda that shows a tappable live indicator for live media. Tapping
 * it seeks the player to the live edge reported in the current progress state, so the indicator
 * always acts on the latest state passed in.
 */
package se.norsazo.player.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.ProgressState
import se.norsazo.player.ui.R
import se.norsazo.player.ui.widgets.LiveIndicator

internal fun MetaDataViewsContent(
  player: MediaPlayer,
): @Composable (Float, PlayerState, ProgressState) -> Unit {
  return { topPosition, playerState, progressState ->
    if (!playerState.currentMediaItem().isSimulcast && playerState.currentMediaItem().isMediaLive) {
      val label = stringResource(id = R.string.live).uppercase()
      // Keying on both progress state and player rebuilds the click handler when either changes,
      // so a tap never seeks to a stale live edge.
      val onLiveIndicatorClick = remember(progressState, player) {
        { seekToLiveEdge(progressState, player) }
      }
      LiveIndicator(
        topPosition,
        label,
        onClick = onLiveIndicatorClick,
      )
    }
  }
}

private fun seekToLiveEdge(progressState: ProgressState, player: MediaPlayer) {
  // With no known live edge (null), the tap does nothing instead of seeking.
  progressState.liveEdgePosition?.let(player::seekTo)
}
