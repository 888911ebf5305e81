/*
 * Turns Media3 player callbacks into updates of the PlayerManager flows (playerStateLocal,
 * _settingsState and _subtitleState), so the rest of the app reads player events as state. Each
 * state change goes through update or updateAndGet, and PlayerState.Initial and
 * SettingsState.Initial pass through unchanged. Anything that needs the live player reaches it
 * through playerManager.playerHolder.useBlocking. onPlayerError sends each failure, by error code
 * or cause type, to an errorHandler method; some paths also clear and requeue the player, seek
 * back to the live window or turn on compatibility mode. Most other callbacks are left empty.
 */
package se.norsazo.player

import android.media.MediaCodec
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.hls.SampleQueueMappingException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import se.norsazo.player.client.NetworkErrorException
import se.norsazo.player.client.NotAvailableException
import se.norsazo.player.common.model.state.Playback
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.common.model.state.SubtitleState
import se.norsazo.player.common.model.state.toSubtitles
import se.norsazo.player.common.model.state.VideoDimension

/**
 * Has no fields besides playerManager, so all memory of past events lives in that manager's flows.
 */
class PlayerEventListener(private val playerManager: PlayerManager) : Player.Listener {

    /**
     * Left empty; subtitles are driven only by the CueGroup overload below.
     */
    @Deprecated("Deprecated in Java")
    override fun onCues(cues: MutableList<Cue>) {
    }

    /**
     * Replaces the subtitle state outright and ignores the previous value, so each cue group,
     * including an empty one, yields a fresh WithCues.
     */
    override fun onCues(cueGroup: CueGroup) {
        playerManager._subtitleState.update { subtitleState ->
            SubtitleState.WithCues(cueGroup.toSubtitles())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    private fun handleCodecError(error: DecoderInitializationException, playerError: PlaybackException) {
        // MutableStateFlow.update runs this block again if another writer changes the state first,
        // so the settings change and the requeue run after it, once, from the last attempt.
        var sourceState: PlayerState.Active? = null
        // Holds what errorHandler returned on the last run of the block, which is what gets
        // requeued.
        var handledState: PlayerState.Active? = null
        playerManager.playerStateLocal.update { playerState ->
            when (playerState) {
                // Both captures are reset here because an earlier run of the block may have set
                // them before a concurrent write forced a retry.
                PlayerState.Initial -> {
                    sourceState = null
                    handledState = null
                    playerState
                }
                is PlayerState.Active -> {
                    // The handler derives the new state from the active state, the decoder
                    // exception and the wrapping playback error.
                    val localPlayerState = playerManager.errorHandler.handleVideoCodecError(playerState, error, playerError)

                    sourceState = playerState
                    handledState = localPlayerState
                    localPlayerState
                }
            }
        }

        // Copied into vals because Kotlin cannot smart-cast vars captured and changed inside a
        // lambda.
        val activeState = sourceState
        val localPlayerState = handledState
        // A null here means the state was Initial, so there is no queue to rebuild and settings
        // stay as they are.
        if (activeState == null || localPlayerState == null) return

        // The video track is taken from the state before errorHandler changed it, so it is the
        // track that failed to decode.
        val mediaItemTracks = activeState.currentMediaItemTracks()
        val videoTrack = mediaItemTracks.selectedVideoTrack()

        // The codec MIME type is null when the exception has no codecInfo, and formatFilterService
        // decides from the track and that value.
        if (playerManager.formatFilterService.shouldEnableCompatibilityMode(videoTrack, error.codecInfo?.mimeType)) {
            playerManager._settingsState.update { settings ->
                when (settings) {
                    SettingsState.Initial -> settings
                    is SettingsState.Active -> settings.copy(compatibilityMode = true)
                }
            }
        }

        // Rebuilds the playlist from the handled state's queue and index and resumes at the saved
        // progress.
        playerManager.playerHolder.useBlocking { player ->
            clearAndRequeueActive(localPlayerState, player)
        }
    }

    /**
     * Sends parser and crypto failures to errorHandler with the error code, message and cause
     * passed one by one.
     */
    private fun handleMimeTypeException(error: PlaybackException) {
        playerManager.playerStateLocal.update { playerState ->
            when (playerState) {
                PlayerState.Initial -> playerState
                is PlayerState.Active -> {
                    val localPlayerState = playerManager.errorHandler.handleMimeTypeException(
                        playerState,
                        error.errorCode,
                        error.message,
                        error.cause
                    )

                    // The player is rebuilt from the handled state that this block also returns as
                    // the new player state.
                    playerManager.playerHolder.useBlocking { player ->
                        clearAndRequeueState(localPlayerState, player)
                    }

                    localPlayerState
                }
            }
        }
    }

    /**
     * Whether the player has reached the end of the last media item.
     */
    private fun CompositePlayer.hasEnded(): Boolean {
        // All four checks must hold. When duration is C.TIME_UNSET, as for unknown-length media,
        // this is never true. Example: position 60000 against a media duration of 60000, no next
        // item and STATE_ENDED gives true.
        val player = this
        return player.duration != C.TIME_UNSET &&
            player.currentPosition >= playerManager.getCurrentMediaDuration(player) &&
            !player.hasNextMediaItem() &&
            player.playbackState == Player.STATE_ENDED
    }

    /**
     * Sets Paused or Playing from player.isPlaying and returns the stored state; Initial comes
     * back unchanged.
     */
    private fun updatePlayWhenReady(player: CompositePlayer): PlayerState {
        return playerManager.playerStateLocal.updateAndGet { playerState ->
            when (playerState) {
                PlayerState.Initial -> playerState
                is PlayerState.Active -> {
                    playerState.copy(
                        playback = if (player.isPlaying) Playback.Playing else Playback.Paused
                    )
                }
            }
        }
    }

    /**
     * When a live item plays at a non-normal speed beyond its live edge, the playback speed is reset to normal
     * and the player seeks to the default position.
     */
    private fun resetPlaybackSpeed(player: CompositePlayer) {
        // Only a live item at a non-normal speed is checked.
        if (playerManager._settingsState.value.isNormalPlaybackSpeed) return
        if (!player.isCurrentMediaItemLive) return

        val liveEdgePosition = player.liveEdgePosition
        // Example: at position 30500 with liveEdgePosition 30000 the speed is reset; at exactly
        // 30000 it is kept.
        if (player.currentPosition > liveEdgePosition) {
            playerManager._settingsState.update { settings ->
                when (settings) {
                    SettingsState.Initial -> settings
                    is SettingsState.Active -> settings.copy(playbackSpeed = 1F)
                }
            }
            // For a live item the default position is at the live edge, so playback jumps back to
            // it.
            player.seekToDefaultPosition()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) { }

    /**
     * Runs with the player held by playerHolder.useBlocking, so every player read here comes from
     * one borrowed instance.
     */
    private fun handlePlaybackStateChangedOnPlayer(state: Int, player: CompositePlayer) {
        // The speed check runs before isLoading is written, on each entry into buffering.
        if (state == Player.STATE_BUFFERING) {
            resetPlaybackSpeed(player)
        }

        // isLoading is true only in STATE_BUFFERING, and any other state, READY, IDLE or ENDED,
        // clears it.
        val playerState = playerManager.playerStateLocal.updateAndGet { playerState ->
            when (playerState) {
                PlayerState.Initial -> playerState
                is PlayerState.Active -> {
                    playerState.copy(isLoading = state == Player.STATE_BUFFERING)
                }
            }
        }
        // Once ready, live details are copied from the player, and channel items are forced back
        // to normal speed.
        if (state == Player.STATE_READY) {
            playerManager.overwriteLiveFromPlayer(player)

            // Reads the state just written by updateAndGet instead of reading the flow again.
            if (playerState.currentMediaItem().isChannel) {
                playerManager._settingsState.update { settings ->
                    when (settings) {
                        SettingsState.Initial -> settings
                        is SettingsState.Active -> settings.copy(playbackSpeed = 1F)
                    }
                }
            }
        }

        // Checked on every playback state change, so reaching the end marks the state Paused.
        if (player.hasEnded()) {
            playerManager.playerStateLocal.update { playerState ->
                when (playerState) {
                    PlayerState.Initial -> playerState
                    is PlayerState.Active -> playerState.copy(playback = Playback.Paused)
                }
            }
        }
    }

    /**
     * Borrows the player for the whole handler so the speed reset, live overwrite and end check
     * all see one instance.
     */
    override fun onPlaybackStateChanged(state: Int) {
        playerManager.playerHolder.useBlocking { player ->
            handlePlaybackStateChangedOnPlayer(state, player)
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Only audio focus loss and a device becoming noisy refresh the playback flag here; other
        // reasons such as user requests are left to other code.
        when (reason) {
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS,
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> {
                playerManager.playerHolder.useBlocking { player ->
                    updatePlayWhenReady(player)
                }
            }
        }
    }

    /**
     * A rendered frame shows decoding works, so loading and any stored error are cleared.
     */
    override fun onRenderedFirstFrame() {
        playerManager.logger?.log("onRenderedFirstFrame")

        // The service is told to turn compatibility mode off only when the setting is off; when it
        // is on, the service is left as it is.
        if (!playerManager._settingsState.value.compatibilityMode) {
            playerManager.formatFilterService.compatibilityMode(false)
        }

        playerManager.playerStateLocal.update { playerState ->
            when (playerState) {
                PlayerState.Initial -> playerState
                is PlayerState.Active -> playerState.copy(
                    isLoading = false,
                    error = null,
                )
            }
        }
    }

    /**
     * Example: an automatic move from item 2 to 3 stores index 3, while a seek or playlist change
     * keeps the stored index.
     */
    private fun updateMediaItemIndex(reason: Int, player: CompositePlayer): PlayerState {
        return playerManager.playerStateLocal.updateAndGet { playerState ->
            when (playerState) {
                PlayerState.Initial -> playerState
                is PlayerState.Active -> {
                    playerState.copy(
                        currentMediaIndex = if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                            player.currentMediaItemIndex
                        } else {
                            playerState.currentMediaIndex
                        },
                    )
                }
            }
        }
    }

    /**
     * Progress is reset before the index update, so the new item does not inherit the previous
     * item's position.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        playerManager.resetProgress()

        playerManager.playerHolder.useBlocking { player ->
            updateMediaItemIndex(reason, player)
        }
    }

    /**
     * Rebuilds the player's playlist from an active state; it is called from handleCodecError.
     */
    private fun clearAndRequeueActive(
        playerState: PlayerState.Active,
        player: CompositePlayer,
    ) {
        // Clearing first makes handleQueue start from an empty playlist.
        player.clearMediaItems()
        player.handleQueue(
            playerState.currentMediaIndex,
            playerState.queue,
            playerManager.progressState.value.progressMillis(),
        )
    }

    /**
     * Same steps as clearAndRequeueActive but takes any PlayerState, as the mime-type path
     * supplies it.
     */
    private fun clearAndRequeueState(
        playerState: PlayerState,
        player: CompositePlayer,
    ) {
        player.clearMediaItems()
        player.handleQueue(
            playerState.currentMediaIndex,
            playerState.queue,
            playerManager.progressState.value.progressMillis(),
        )
    }

    /**
     * After an error the player stops, so besides the seek to the default position back inside the
     * live window, prepare is needed to restart it.
     */
    private fun seekToDefaultAndPrepare(player: CompositePlayer) {
        player.seekToDefaultPosition()
        player.prepare()
    }

    /**
     * Identity function so useBlocking hands the player itself back to the caller.
     */
    private fun passPlayer(player: CompositePlayer): CompositePlayer {
        return player
    }

    override fun onTracksChanged(tracks: Tracks) {
        // The player may come back null, so the track update runs only when one was available.
        val player = playerManager.playerHolder.useBlocking(::passPlayer)
        if (player != null) {
            playerManager.updateTrackState(player, tracks)
        }
    }

    /**
     * Timeline changes are not tracked; item changes arrive through onMediaItemTransition.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    /**
     * Width, height and pixel ratio are copied as given, so an unknown size of 0 by 0 is stored
     * too.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        playerManager.playerStateLocal.update { playerState ->
            when (playerState) {
                PlayerState.Initial -> playerState
                is PlayerState.Active -> playerState.copy(
                    videoDimension = VideoDimension(
                        width = videoSize.width,
                        height = videoSize.height,
                        pixelWidthHeightRatio = videoSize.pixelWidthHeightRatio,
                    )
                )
            }
        }
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    /**
     * Empty; every event is handled in its own callback instead of through this batch call.
     */
    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    /**
     * Every error is logged, when a logger is set, before the branches below choose one handler.
     */
    override fun onPlayerError(error: PlaybackException) {
        playerManager.logger?.logException(error)

        val cause = error.cause

        // Branches are tried in order and the first match wins, so the error-code check comes
        // before any cause check.
        when {
            // Recovers by seeking and preparing without changing the stored player state.
            error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                playerManager.playerHolder.useBlocking { player ->
                    seekToDefaultAndPrepare(player)
                }
            }
            // Parser and crypto failures share the mime-type path, which clears and requeues the
            // player.
            cause is ParserException ||
            cause is MediaCodec.CryptoException -> handleMimeTypeException(error)
            // Passes the cause cast to its decoder type along with the wrapping error.
            cause is DecoderInitializationException -> handleCodecError(cause, error)

            // HTTP response errors only change state; the player is not requeued.
            cause is InvalidResponseCodeException -> playerManager.playerStateLocal.update { playerState ->
                when (playerState) {
                    PlayerState.Initial -> playerState
                    is PlayerState.Active -> {
                        playerManager.errorHandler.handleInvalidResponseCodeError(
                            playerState,
                            error,
                            cause
                        )
                    }
                }
            }

            // The handler receives only the mapping exception, not the wrapping error.
            cause is SampleQueueMappingException -> playerManager.playerStateLocal.update { playerState ->
                when (playerState) {
                    PlayerState.Initial -> playerState
                    is PlayerState.Active -> {
                        playerManager.errorHandler.handleSampleQueueMappingError(playerState, cause)
                    }
                }
            }

            // These exception types come from the app's client package and share the network error
            // path.
            cause is NotAvailableException || cause is NetworkErrorException -> playerManager.playerStateLocal.update { playerState ->
                when (playerState) {
                    PlayerState.Initial -> playerState
                    is PlayerState.Active -> {
                        playerManager.errorHandler.handleNetworkError(playerState, error)
                    }
                }
            }

            else -> {
                // Any other cause is stored as a general error.
                playerManager.playerStateLocal.update { playerState ->
                    when (playerState) {
                        PlayerState.Initial -> playerState
                        is PlayerState.Active -> {
                            playerManager.errorHandler.handleGeneralError(playerState, error)
                        }
                    }
                }

                // Compatibility mode is also turned on, which onRenderedFirstFrame reads when a
                // frame next renders.
                playerManager._settingsState.update { settings ->
                    when (settings) {
                        SettingsState.Initial -> settings
                        is SettingsState.Active -> settings.copy(compatibilityMode = true)
                    }
                }
            }
        }
    }
}
