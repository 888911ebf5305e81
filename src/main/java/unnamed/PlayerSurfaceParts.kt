package unnamed

import android.content.Context
import androidx.annotation.OptIn
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import java.time.Instant
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.state.CastingState
import se.norsazo.player.common.model.state.PlayerError
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.util.formatPrettyVideoDate
import se.norsazo.player.ui.screen.PlayerController
import se.norsazo.player.ui.utils.ResizeMode
import se.norsazo.player.ui.widgets.ToComposable

/**
 * The parts of PlayerSurfaces.kt that the first commit names and doesn't hold, written from
 * PlayerContent's defaults: when the loading indicator shows, the error screen, the screen of a
 * broadcast that hasn't started and the default controls; and the players' members that it calls.
 */
enum class VisibilityMode { Never }

/** The player's error as the error screen (`ui/widgets/ErrorView`); its retry plays the queue again. */
@Composable
fun PlayerErrorContent(error: PlayerError, player: MediaPlayer) {
    error.ToComposable {
        val state = player.playerState.value
        player.play(state.currentMediaIndex, state.queue)
    }
}

/** A broadcast that starts at [startTime] (UTC ms): its start time over the surface. */
@Composable
fun BoxScope.PendingPlaybackContent(startTime: Long, player: MediaPlayer) {
    Text(formatPrettyVideoDate(Instant.ofEpochMilli(startTime)), Modifier.align(Alignment.Center), color = Color.White)
}

/** The default controls: the player's controller. */
@Composable
fun PlayerControls(player: MediaPlayer) {
    PlayerController(player)
}

/** Shows the player's picture and subtitles in [playerView] (embedPlayerView's view). */
fun MediaPlayer.attachPlayerView(playerView: PlayerView) = setVideoView { playerView.player = it }

fun MediaPlayer.detachPlayerView(playerView: PlayerView) {
    playerView.player = null
    clearVideoView()
}

/** Fits the picture to [resizeMode], the shutter as the state says, and keeps the screen on while it plays. */
@OptIn(UnstableApi::class)
fun MediaPlayer.updatePlayerView(playerView: PlayerView, state: PlayerState, resizeMode: ResizeMode, context: Context) {
    playerView.resizeMode = if (resizeMode == ResizeMode.Zoom) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
    playerView.setShutterBackgroundColor(if (state.showShutter) android.graphics.Color.BLACK else android.graphics.Color.TRANSPARENT)
    playerView.keepScreenOn = state.isPlaying
}

/** A Cast session runs (the surface then shows on the receiver). */
val CastingState?.sessionActive: Boolean get() = this is CastingState.Active

/** This device is the Cast receiver: never, the app only sends. */
val CastingState?.isReceiver: Boolean get() = false
