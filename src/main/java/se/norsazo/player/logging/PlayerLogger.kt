/*
 * Routes player logging to an optional ClientLogger and the common error log, and silences most of
 * EventLogger's per-event output. EventLogger writes its event lines through logd, which here goes
 * to the client's logDebug instead of the base output. Each callback overridden below with an
 * empty body replaces EventLogger's handling, so that event prints nothing. Callers' own messages
 * come in through log, logError and logException. Errors go both to the common log under the
 * "PlayerLogger" tag and to the client.
 */
package se.norsazo.player.logging

import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.util.EventLogger

import se.norsazo.player.common.util.logError

/**
 * Extends EventLogger only to supply logd. With a null clientLogger, errors still reach the common error
 * log, but debug and client callbacks are skipped.
 */
class PlayerLogger(private val clientLogger: ClientLogger? = null) : EventLogger() {

    /**
     * Goes through the overridden logd, so the line reaches only the client logger.
     */
    fun log(msg: String) {
        logd(msg)
    }

    fun logError(msg: String) {
        // The two-argument call resolves to the imported common logError, not this one-argument
        // method, so it does not recurse; the message is then mirrored to the client.
        logError("PlayerLogger", msg)
        clientLogger?.logError(msg)
    }

    fun logException(exception: Exception) {
        // Only the message reaches the common log, with the fallback text when the exception has
        // none; the client receives the whole exception.
        logError("PlayerLogger", exception.message ?: "Exception")
        clientLogger?.logException(exception)
    }

    /**
     * Replaces the base logd, so EventLogger lines from callbacks not overridden below reach only
     * the client logger, and nothing when it is null.
     */
    override fun logd(msg: String) {
        clientLogger?.logDebug(msg)
    }

    /**
     * From here to the end of the class, each empty override replaces EventLogger's logging for
     * that event, so the event produces no output.
     */
    override fun onAudioCodecError(eventTime: EventTime, audioCodecError: Exception) {
    }

    override fun onAudioDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializationDurationMs: Long
    ) {
    }

    override fun onAudioSinkError(eventTime: EventTime, audioSinkError: Exception) {
    }

    override fun onAvailableCommandsChanged(eventTime: EventTime, availableCommands: Player.Commands) {
    }

    override fun onBandwidthEstimate(
        eventTime: EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
    }

    override fun onCues(eventTime: EventTime, cueGroup: CueGroup) {
    }

    override fun onDeviceInfoChanged(eventTime: EventTime, deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(eventTime: EventTime, volume: Int, muted: Boolean) {
    }

    override fun onDrmSessionAcquired(eventTime: EventTime) {
    }

    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
    }

    override fun onLoadCanceled(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onLoadCompleted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    /**
     * Both onCues overloads are silenced: the CueGroup form above and this list form.
     */
    override fun onCues(eventTime: EventTime, cues: List<Cue>) {
    }

    override fun onLoadStarted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onLoadingChanged(eventTime: EventTime, isLoading: Boolean) {
    }

    /**
     * The retry-count overload of onLoadStarted is muted as well as the three-argument one.
     */
    override fun onLoadStarted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        retryCount: Int
    ) {
    }

    override fun onMaxSeekToPreviousPositionChanged(eventTime: EventTime, maxSeekToPreviousPositionMs: Long) {
    }

    override fun onMediaMetadataChanged(eventTime: EventTime, mediaMetadata: MediaMetadata) {
    }

    override fun onPlayerErrorChanged(eventTime: EventTime, error: PlaybackException?) {
    }

    override fun onPlayerReleased(eventTime: EventTime) {
    }

    override fun onPlayerStateChanged(
        eventTime: EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
    }

    override fun onPlaylistMetadataChanged(eventTime: EventTime, mediaMetadata: MediaMetadata) {
    }

    override fun onPositionDiscontinuity(eventTime: EventTime, reason: Int) {
    }

    override fun onSeekBackIncrementChanged(eventTime: EventTime, seekBackIncrementMs: Long) {
    }

    override fun onSeekForwardIncrementChanged(eventTime: EventTime, seekForwardIncrementMs: Long) {
    }

    override fun onSeekStarted(eventTime: EventTime) {
    }

    override fun onTrackSelectionParametersChanged(
        eventTime: EventTime,
        trackSelectionParameters: TrackSelectionParameters
    ) {
    }

    /**
     * Codec errors are muted here too; they reach the logs only if a caller passes them to
     * logError or logException.
     */
    override fun onVideoCodecError(eventTime: EventTime, videoCodecError: Exception) {
    }

    override fun onVideoDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializationDurationMs: Long
    ) {
    }

    override fun onVideoFrameProcessingOffset(
        eventTime: EventTime,
        totalProcessingOffsetUs: Long,
        frameCount: Int
    ) {
    }

    override fun onVideoSizeChanged(
        eventTime: EventTime,
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
    }
}
