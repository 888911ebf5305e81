package se.norsazo.player.service

import G2.S_2
import G2.U_2

import L2.y_2

import U2.t_2

import android.media.MediaCodec

import g3.f_2

import se.norsazo.player.client.NetworkErrorException
import se.norsazo.player.client.NotAvailableException
import se.norsazo.player.common.model.state.Playback
import se.norsazo.player.common.model.state.PlayerError
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.activeTextTrackById
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.common.model.tracks.Track
import se.norsazo.player.logging.PlayerLogger

class ErrorHandler(
    private val formatFilterService: FormatFilterService,
    private val logger: PlayerLogger?
) {

    fun getPlayerError(playerState: PlayerState.Active, error: U_2): PlayerError? {
        // Errors with this code are not reported as player errors
        if (error.r == 1002) {
            return null
        } else {
            val newState = when (val errorCause = error.cause) {
                is f_2 -> handleVideoCodecError(playerState, errorCause, error)
                is t_2 -> handleSampleQueueMappingError(playerState, errorCause)
                is S_2, is MediaCodec.CryptoException -> handleMimeTypeException(
                    playerState,
                    error.r,
                    error.message,
                    error.cause
                )
                is y_2 -> handleInvalidResponseCodeError(playerState, error, errorCause)
                is NotAvailableException, is NetworkErrorException -> handleNetworkError(
                    playerState,
                    error
                )
                else -> handleGeneralError(playerState, error)
            }
            // A state with no error logs an empty string. Only the error is returned; the derived
            // playback value is dropped.
            logger?.logError(newState.error?.message ?: "")
            return newState.error
        }
    }

    fun handleMimeTypeException(
        playerState: PlayerState.Active,
        code: Int = 0,
        message: String? = null,
        cause: Throwable? = null
    ): PlayerState {

        val currentMediaItem = playerState.currentMediaItem()
        // Read before the switch below, so failedMimeType records the type that actually failed.
        val mimeType = currentMediaItem.mimeType
        // True unless the state already holds a MediaTypeError for this same mime type.
        val didNotHaveErrorFromSameSource =
            (playerState.error as? PlayerError.MediaTypeError)?.failedMimeType != mimeType

        // Flips between dash and hls on every call, including a repeat failure; any non-dash type
        // becomes dash.
        currentMediaItem.mimeType = if (currentMediaItem.mimeType.isDash()) {
            MediaTrack.MediaMimeType.hls
        } else {
            MediaTrack.MediaMimeType.dash
        }

        val error = PlayerError.MediaTypeError(
            code = code,
            message = message,
            cause = cause,
            canContinue = didNotHaveErrorFromSameSource,
            hasTriesLeft = didNotHaveErrorFromSameSource.not(),
            failedMimeType = mimeType
        )

        // Example: dash fails with no prior error, so the item switches to hls and keeps Playing.
        // It pauses only when the stored error already names the current type.
        val newPlayback =
            if (didNotHaveErrorFromSameSource) Playback.Playing else Playback.Paused

        return playerState.copy(playback = newPlayback, error = error)
    }

    fun handleGeneralError(
        playerState: PlayerState.Active,
        error: U_2
    ): PlayerState {
        // Code 2001 is reported as a NetworkError, any other code as a GeneralError; both pause
        // with no retry.
        return if (error.r == 2001) {
            val e = PlayerError.NetworkError(
                code = error.r,
                message = error.message,
                cause = error.cause,
                hasTriesLeft = false,
                canContinue = false
            )
            playerState.copy(playback = Playback.Paused, error = e)
        } else {
            val e = PlayerError.GeneralError(
                code = error.r,
                message = error.message,
                cause = error.cause,
                hasTriesLeft = false,
                canContinue = false
            )
            playerState.copy(playback = Playback.Paused, error = e)
        }
    }

    fun handleNetworkError(
        playerState: PlayerState.Active,
        error: U_2
    ): PlayerState {
        // Always pauses; NotAvailableException and NetworkErrorException get no retry.
        return playerState.copy(
            playback = Playback.Paused,
            error = PlayerError.NetworkError(
                code = error.r,
                message = error.message,
                cause = error.cause,
                hasTriesLeft = false,
                canContinue = false
            )
        )
    }

    fun handleInvalidResponseCodeError(
        playerState: PlayerState.Active,
        error: U_2,
        cause: y_2
    ): PlayerState {
        // Only 403 becomes a GeoBlockError. Any other value returns the state unchanged, so
        // getPlayerError reports whatever error it already held.
        return if (cause.u == 403) {
            playerState.copy(
                playback = Playback.Paused,
                error = PlayerError.GeoBlockError(
                    code = error.r,
                    message = error.message,
                    cause = error.cause,
                    hasTriesLeft = false,
                    canContinue = false
                )
            )
        } else {
            playerState
        }
    }

    fun handleSampleQueueMappingError(
        state: PlayerState.Active,
        cause: t_2
    ): PlayerState.Active {
        // Only a message mentioning text/vtt turns subtitles off; a null message or anything else
        // leaves the state as is.
        if (cause.message?.contains("text/vtt") == true) {
            return activeTextTrackById(state, Track.SubtitleTrack.subtitleOff.id)
        }
        return state
    }

    fun handleVideoCodecError(
        playerState: PlayerState.Active,
        cause: f_2,
        error: U_2
    ): PlayerState.Active {
        var failedCodec: String? = null
        // Only an O2.n_2 error blacklists its codec; otherwise failedCodec stays null in the
        // diagnostics.
        if (error is O2.n_2) {
            val videoFormat = error.D
            videoFormat?.k_2?.let { videoCodec ->
                failedCodec = videoCodec
                formatFilterService.addFormatBlacklistedCodec(videoCodec)
            }
        }

        val securedVideoTrack = playerState.currentMediaItemTracks().selectedVideoTrack()
        // Checked after the codec is blacklisted above.
        var ensureSucceeds = formatFilterService.hasProfilesLeft(securedVideoTrack)

        // shouldEnableCompatibilityMode sits left of ||, so it is called even when profiles are
        // left.
        ensureSucceeds = formatFilterService.shouldEnableCompatibilityMode(
            securedVideoTrack,
            cause.r?.b
        ) || ensureSucceeds

        val errorMessage = cause.r?.let { decoderName ->
            decoderName.toDiagnosticsInfo()
        }

        // Playing, canContinue and hasContinued all follow ensureSucceeds; hasTriesLeft is always
        // its opposite.
        return playerState.copy(
            playback = if (ensureSucceeds) Playback.Playing else Playback.Paused,
            error = PlayerError.MediaCodecError(
                code = error.r,
                diagnostics = PlayerError.MediaCodecError.getDiagnosticInfo(
                    decoderException = cause,
                    currentProfileInfo = cause.s,
                    currentDecoderInfo = errorMessage,
                    failedMimeType = failedCodec,
                    originalUrl = playerState.currentMediaItem().svtId,
                    blacklistedCodecs = formatFilterService.profileBlacklistedCodecsDiagnostics,
                    hasContinued = ensureSucceeds
                ),
                cause = error.cause,
                canContinue = ensureSucceeds,
                hasTriesLeft = !ensureSucceeds
            )
        )
    }
}
