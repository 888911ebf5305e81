package se.norsazo.player.common

import android.app.PendingIntent
import android.content.Context
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.state.AudioPreference
import se.norsazo.player.common.model.state.TextPreference
import se.norsazo.player.common.model.state.VideoDimension
import se.norsazo.player.common.model.state.VideoPreference
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.common.model.tracks.Track

/**
 * Control surface layered on the read-only flows of ReadablePlayer; apart from
 * playPreviousOrRestart, results are read through those inherited flows.
 */
interface MediaPlayer : ReadablePlayer {

    /**
     * @param context Context used to attach the player
     * @param notificationTapIntent PendingIntent to be used when tapping on the player notification.
     * @param onAttached Called when the player attaches.
     * @param onDetached Called when the player detaches.
     */
    suspend fun attach(
        context: Context,
        notificationTapIntent: PendingIntent? = null,
        onAttached: () -> Unit = {},
        onDetached: () -> Unit = {}
    ): Nothing

    /**
     * @param index - index of track in the [queue] to play
     * @param queue - list of media items
     * @param startPositionMs - optional start time in ms
     * @param playbackInitiatedTimestamp - optional epoch time of playback initiation
     * @param customEventValues - optional list of [EventValue] to be sent in analytics for all assets in the queue
     */
    fun play(
        index: Int,
        queue: List<MediaTrack>,
        startPositionMs: Long? = null,
        playbackInitiatedTimestamp: Long? = null,
        customEventValues: List<EventValue>? = null
    )

    /**
     * Prepares the player but does not press play 👍
     *
     * @param index - index of track in the [queue] to play
     * @param queue - list of media items
     * @param startPositionMs - optional start time in ms
     * @param playbackInitiatedTimestamp - optional epoch time of playback initiation
     * @param customEventValues - optional list of [EventValue] to be sent in analytics for all assets in the queue
     */
    fun load(
        index: Int,
        queue: List<MediaTrack>,
        startPositionMs: Long? = null,
        playbackInitiatedTimestamp: Long? = null,
        customEventValues: List<EventValue>? = null
    )

    /**
     * Both the getter and its result are typed Any?, and a null getter is allowed; clearVideoView
     * is a separate call.
     */
    fun setVideoView(playerGetter: (player: androidx.media3.common.Player) -> Unit)

    fun clearVideoView()

    fun release()

    /**
     * Every setting defaults to null, so a call can name only the settings it changes, e.g.
     * setPlayerSettings(mute = true).
     */
    fun setPlayerSettings(
        autoPlay: Boolean? = null,
        playbackSpeed: Float? = null,
        forceLowestBitrate: Boolean? = null,
        volume: Float? = null,
        mute: Boolean? = null,
        videoDimension: VideoDimension? = null,
        seekForwardIncrement: Long? = null,
        seekBackwardIncrement: Long? = null,
        region: String? = null,
        compatibilityMode: Boolean? = null,
        repeatMode: Int? = null,
    )

    /**
     * This customEventValues is separate from the per-queue list passed to play or load.
     */
    fun setAnalyticsSettings(
        helixAnalyticsToken: String? = null,
        customEventValues: List<EventValue>? = null
    )

    /**
     * Each preference is optional, so audio, video and text can be set together or one at a time.
     */
    fun setPreference(
        audioPreference: AudioPreference? = null,
        videoPreference: VideoPreference? = null,
        textPreference: TextPreference? = null,
    )

    fun seekForward()
    fun seekBack()
    /**
     * Target is in milliseconds, the same unit as startPositionMs in play and load.
     */
    fun seekTo(targetMillis: Long)
    fun pause()
    fun resume()
    fun stop()
    fun reset()
    fun playNext()
    /**
     * Returns nothing; use playPreviousOrRestart when the caller must know whether it skipped back
     * or scrubbed to the start.
     */
    fun playPrevious()

    /**
     * Handles the "Previous" command and returns how it was resolved
     * ([PreviousOutcome.SKIP_BACK] or [PreviousOutcome.SCRUB_TO_START]).
     */
    fun playPreviousOrRestart(): PreviousOutcome
    fun togglePlayback()

    /**
     * These take a Track object rather than a language string.
     */
    fun preferredAudioLanguage(track: Track)
    fun preferredTextLanguage(track: Track)
    fun preferredVideoTrack(track: Track)
}
