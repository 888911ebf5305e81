/*
 * Turns a playback failure into a PlayerError and decides whether playback continues.
 * getPlayerError picks a handler by the failure's cause; each handler returns a copy of the Active
 * state with a playback value and an error, or the state unchanged. Recoverable outcomes, a
 * mime-type switch or a decoder with profiles left, stay Playing; the rest pause. Handlers also
 * change things outside the returned state: the current media item's mime type is rewritten, and
 * failing codecs are blacklisted in FormatFilterService, the type CustomTrackSelector consults
 * when narrowing video tracks.
 */
package se.norsazo.player.service

import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.hls.SampleQueueMappingException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException

import android.media.MediaCodec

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

    /**
     * The first branch whose type matches the cause wins. Only the error of the resulting state is
     * logged and returned; its playback value is dropped here, but side effects made inside the
     * handlers remain.
     */
    fun getPlayerError(playerState: PlayerState.Active, error: PlaybackException): PlayerError? {
        // Errors with this code are not reported as player errors
        if (error.errorCode == 1002) {
            return null
        } else {
            val newState = when (val errorCause = error.cause) {
                is DecoderInitializationException -> handleVideoCodecError(playerState, errorCause, error)
                is SampleQueueMappingException -> handleSampleQueueMappingError(playerState, errorCause)
                is ParserException, is MediaCodec.CryptoException -> handleMimeTypeException(
                    playerState,
                    error.errorCode,
                    error.message,
                    error.cause
                )
                is InvalidResponseCodeException -> handleInvalidResponseCodeError(playerState, error, errorCause)
                is NotAvailableException, is NetworkErrorException -> handleNetworkError(
                    playerState,
                    error
                )
                else -> handleGeneralError(playerState, error)
            }
            // Logs an empty string when the resulting state carries no error.
            logger?.logError(newState.error?.message ?: "")
            return newState.error
        }
    }

    /**
     * With the defaults, a caller can pass only the state; the error then has code 0 and no
     * message or cause.
     */
    fun handleMimeTypeException(
        playerState: PlayerState.Active,
        code: Int = 0,
        message: String? = null,
        cause: Throwable? = null
    ): PlayerState {

        val currentMediaItem = playerState.currentMediaItem()
        val mimeType = currentMediaItem.mimeType
        // Dash switches to hls; any other type switches to dash.
        val nextMimeType = if (mimeType.isDash) MediaTrack.MediaMimeType.hls else MediaTrack.MediaMimeType.dash
        // True unless the state already holds a MediaTypeError for the mime type it would switch to.
        val didNotHaveErrorFromSameSource =
            (playerState.error as? PlayerError.MediaTypeError)?.failedMimeType?.isDash != nextMimeType.isDash

        // Mutates the media item in place, before and regardless of the decision below, so the
        // next attempt uses the other type even when the result is Paused.
        currentMediaItem.mimeType = nextMimeType

        val error = PlayerError.MediaTypeError(
            code = code,
            message = message,
            cause = cause,
            isRecoverable = didNotHaveErrorFromSameSource,
            failedMimeType = mimeType
        )

        // Example: dash fails with no prior error, so the item switches to hls and keeps Playing.
        // It pauses only when the stored error already names the type it would switch to.
        val newPlayback =
            if (didNotHaveErrorFromSameSource) Playback.Playing else Playback.Paused

        // Second-failure trace: dash failed and the item moved to hls with failedMimeType dash; if
        // hls then fails, the next type is dash, which matches the stored failure, so the result
        // is Paused and not recoverable, while the item flips back to dash.
        return playerState.copy(playback = newPlayback, error = error)
    }

    /**
     * Both branches pause and mark the error unrecoverable; code 2001 only changes the error type
     * to NetworkError.
     */
    fun handleGeneralError(
        playerState: PlayerState.Active,
        error: PlaybackException
    ): PlayerState {
        return if (error.errorCode == 2001) {
            val e = PlayerError.NetworkError(
                code = error.errorCode,
                message = error.message,
                cause = error.cause,
                isRecoverable = false
            )
            playerState.copy(playback = Playback.Paused, error = e)
        } else {
            val e = PlayerError.GeneralError(
                code = error.errorCode,
                message = error.message,
                cause = error.cause,
                isRecoverable = false
            )
            playerState.copy(playback = Playback.Paused, error = e)
        }
    }

    /**
     * Reached for NotAvailableException and NetworkErrorException causes; it always pauses with an
     * unrecoverable NetworkError.
     */
    fun handleNetworkError(
        playerState: PlayerState.Active,
        error: PlaybackException
    ): PlayerState {
        return playerState.copy(
            playback = Playback.Paused,
            error = PlayerError.NetworkError(
                code = error.errorCode,
                message = error.message,
                cause = error.cause,
                isRecoverable = false
            )
        )
    }

    /**
     * HTTP 403 becomes an unrecoverable GeoBlockError with playback paused. Any other status
     * returns the state unchanged, so getPlayerError returns whatever error that state already
     * held, possibly null.
     */
    fun handleInvalidResponseCodeError(
        playerState: PlayerState.Active,
        error: PlaybackException,
        cause: InvalidResponseCodeException
    ): PlayerState {
        return if (cause.responseCode == 403) {
            playerState.copy(
                playback = Playback.Paused,
                error = PlayerError.GeoBlockError(
                    code = error.errorCode,
                    message = error.message,
                    cause = error.cause,
                    isRecoverable = false
                )
            )
        } else {
            playerState
        }
    }

    fun handleSampleQueueMappingError(
        state: PlayerState.Active,
        cause: SampleQueueMappingException
    ): PlayerState.Active {
        // A WebVTT mapping failure switches subtitles off through the subtitleOff track id; a null
        // or other message leaves the state as it was.
        if (cause.message?.contains("text/vtt") == true) {
            return state.activeTextTrackById(Track.SubtitleTrack.subtitleOff.id)
        }
        return state
    }

    fun handleVideoCodecError(
        playerState: PlayerState.Active,
        cause: DecoderInitializationException,
        error: PlaybackException
    ): PlayerState.Active {
        var failedCodec: String? = null
        // Only an ExoPlaybackException blacklists its codec; otherwise failedCodec stays null in the
        // diagnostics.
        if (error is ExoPlaybackException) {
            val videoFormat = error.rendererFormat
            videoFormat?.codecs?.let { videoCodec ->
                failedCodec = videoCodec
                // Blacklisting runs before hasProfilesLeft below, so that check already excludes
                // this codec.
                formatFilterService.addFormatBlacklistedCodec(videoCodec)
            }
        }

        val securedVideoTrack = playerState.currentMediaItemTracks().selectedVideoTrack()
        var ensureSucceeds = formatFilterService.hasProfilesLeft(securedVideoTrack)

        // shouldEnableCompatibilityMode sits on the left of ||, so it is called on every decoder
        // failure, even when profiles remain.
        ensureSucceeds = formatFilterService.shouldEnableCompatibilityMode(
            securedVideoTrack,
            cause.codecInfo?.mimeType
        ) || ensureSucceeds

        // Null when the decoder exception has no codecInfo.
        val errorMessage = cause.codecInfo?.let { decoderName ->
            decoderName.toDiagnosticsInfo()
        }

        // Playing and isRecoverable both follow ensureSucceeds.
        return playerState.copy(
            playback = if (ensureSucceeds) Playback.Playing else Playback.Paused,
            error = PlayerError.MediaCodecError(
                code = error.errorCode,
                message = PlayerError.MediaCodecError.getDiagnosticInfo(
                    error = cause,
                    diagnosticsInfo = cause.diagnosticInfo,
                    failingCodec = errorMessage,
                    failingProfile = failedCodec,
                    svtId = playerState.currentMediaItem().svtId,
                    internalProfileBlacklist = formatFilterService.getProfileBlacklistedCodecsDiagnostics(),
                    isRecoverable = ensureSucceeds
                ),
                cause = error.cause,
                isRecoverable = ensureSucceeds
            )
        )
    }
}
