package se.norsazo.player.logging

import G2.N_2
import G2.U_2
import G2.X_2
import G2.b0
import G2.k
import G2.r0_2

import I2.c_2

import P2.b_2

import a3.A_2
import a3.v_2

import f3.a_2

import se.norsazo.player.common.util.logError

/**
 * Extends a_2 only to supply logd. With a null clientLogger, errors still reach the common error
 * log, but debug and client callbacks are skipped.
 */
class PlayerLogger(private val clientLogger: ClientLogger? = null) : a_2() {

    fun log(msg: String) {
        // Goes through the overridden logd, so plain messages reach only the client logger.
        logd(msg)
    }

    fun logError(msg: String) {
        // The two-argument call resolves to the imported logError, not this method, so there is no
        // recursion.
        logError("PlayerLogger", msg)
        clientLogger?.logError(msg)
    }

    fun logException(exception: Exception) {
        // A null exception message is logged as the text "Exception".
        logError("PlayerLogger", exception.message ?: "Exception")
        clientLogger?.logException(exception)
    }

    override fun logd(msg: String) {
        // Debug output has no other sink; with no client logger it is discarded.
        clientLogger?.logDebug(msg)
    }

    /**
     * Every callback from here down is a no-op; only the log methods above produce output.
     */
    override fun onAudioCodecError(eventTime: b_2, audioCodecError: Exception) {
    }

    override fun onAudioDecoderInitialized(
        eventTime: b_2,
        decoderName: String,
        initializationDurationMs: Long
    ) {
    }

    override fun onAudioSinkError(eventTime: b_2, audioSinkError: Exception) {
    }

    override fun onAvailableCommandsChanged(eventTime: b_2, availableCommands: X_2) {
    }

    override fun onBandwidthEstimate(
        eventTime: b_2,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
    }

    override fun onCues(eventTime: b_2, cueGroup: c_2) {
    }

    override fun onDeviceInfoChanged(eventTime: b_2, deviceInfo: k) {
    }

    override fun onDeviceVolumeChanged(eventTime: b_2, volume: Int, muted: Boolean) {
    }

    override fun onDrmSessionAcquired(eventTime: b_2) {
    }

    override fun onEvents(player: b0, events: P2.c_2) {
    }

    override fun onLoadCanceled(
        eventTime: b_2,
        loadEventInfo: v_2,
        mediaLoadData: A_2
    ) {
    }

    override fun onLoadCompleted(
        eventTime: b_2,
        loadEventInfo: v_2,
        mediaLoadData: A_2
    ) {
    }

    override fun onCues(eventTime: b_2, cues: List<*>) {
    }

    override fun onLoadStarted(
        eventTime: b_2,
        loadEventInfo: v_2,
        mediaLoadData: A_2
    ) {
    }

    override fun onLoadingChanged(eventTime: b_2, isLoading: Boolean) {
    }

    override fun onLoadStarted(
        eventTime: b_2,
        loadEventInfo: v_2,
        mediaLoadData: A_2,
        retryCount: Int
    ) {
    }

    override fun onMaxSeekToPreviousPositionChanged(eventTime: b_2, maxSeekToPreviousPositionMs: Long) {
    }

    override fun onMediaMetadataChanged(eventTime: b_2, mediaMetadata: N_2) {
    }

    override fun onPlayerErrorChanged(eventTime: b_2, error: U_2?) {
    }

    override fun onPlayerReleased(eventTime: b_2) {
    }

    override fun onPlayerStateChanged(
        eventTime: b_2,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
    }

    override fun onPlaylistMetadataChanged(eventTime: b_2, mediaMetadata: N_2) {
    }

    override fun onPositionDiscontinuity(eventTime: b_2, reason: Int) {
    }

    override fun onSeekBackIncrementChanged(eventTime: b_2, seekBackIncrementMs: Long) {
    }

    override fun onSeekForwardIncrementChanged(eventTime: b_2, seekForwardIncrementMs: Long) {
    }

    override fun onSeekStarted(eventTime: b_2) {
    }

    override fun onTrackSelectionParametersChanged(
        eventTime: b_2,
        trackSelectionParameters: r0_2
    ) {
    }

    override fun onVideoCodecError(eventTime: b_2, videoCodecError: Exception) {
    }

    override fun onVideoDecoderInitialized(
        eventTime: b_2,
        decoderName: String,
        initializationDurationMs: Long
    ) {
    }

    override fun onVideoFrameProcessingOffset(
        eventTime: b_2,
        totalProcessingOffsetUs: Long,
        frameCount: Int
    ) {
    }

    override fun onVideoSizeChanged(
        eventTime: b_2,
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
    }
}
