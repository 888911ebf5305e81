/*
 * Wraps a media3 Player so that play, pause, seeks and next/previous go to the MediaPlayer instead
 * of the wrapped player. All other calls pass through unchanged, except duration, which channel
 * items override.
 */
package se.norsazo.player.settings

import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.state.PlayerState

@UnstableApi
class CustomForwardingPlayer(player: Player, private val playerManager: MediaPlayer) :
  ForwardingPlayer(player) {

  override fun play() = playerManager.resume()
  override fun seekToNext() = playerManager.playNext()
  override fun seekToPrevious() = playerManager.playPrevious()
  override fun seekTo(positionMs: Long) = playerManager.seekTo(positionMs)
  /**
   * Next and previous media item use the same playNext and playPrevious as seekToNext and
   * seekToPrevious.
   */
  override fun seekToNextMediaItem() = playerManager.playNext()
  override fun seekToPreviousMediaItem() = playerManager.playPrevious()
  override fun seekForward() = playerManager.seekForward()
  override fun seekBack() = playerManager.seekBack()
  override fun pause() = playerManager.pause()

  // Channels report no known duration
  override fun getDuration(): Long {
    // Reads playerState's current value on every call, so the result follows whichever item is
    // current at that moment.
    return if (playerManager.playerState.value.currentMediaItem().isChannel) {
      C.TIME_UNSET
    } else {
      super.getDuration()
    }
  }
}
