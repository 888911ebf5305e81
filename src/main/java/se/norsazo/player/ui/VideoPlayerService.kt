/*
 * Wraps another MediaPlayer and forwards each call, property read and argument to it unchanged,
 * adding no state or logic of its own. The state properties are getters, not stored fields, so
 * each read returns whatever playerManager exposes at that moment. Call ordering, validation and
 * null handling are all left to playerManager.
 */
package se.norsazo.player.ui

import android.app.PendingIntent
import android.content.Context
import androidx.media3.common.Player
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.state.AudioPreference
import se.norsazo.player.common.model.state.TextPreference
import se.norsazo.player.common.model.state.VideoDimension
import se.norsazo.player.common.model.state.VideoPreference
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.common.model.tracks.Track

class VideoPlayerService(private val playerManager: MediaPlayer) : MediaPlayer {
    /**
     * Suspends until the wrapped attach returns; the callbacks and the nullable notification
     * intent are passed through as they are.
     */
    override suspend fun attach(
        context: Context,
        notificationTapIntent: PendingIntent?,
        onAttached: () -> Unit,
        onDetached: () -> Unit,
    ) = playerManager.attach(context, notificationTapIntent, onAttached, onDetached)

    override fun clearVideoView() = playerManager.clearVideoView()
    /**
     * A custom getter with no backing field, so a caller holding this wrapper always sees the
     * wrapped player's current state object.
     */
    override val castState get() = playerManager.castState
    override val eventState get() = playerManager.eventState
    override val playerState get() = playerManager.playerState
    override val progressState get() = playerManager.progressState
    override val settingsState get() = playerManager.settingsState
    override val subtitleState get() = playerManager.subtitleState

    /**
     * Takes the same parameters as play; index picks the entry in queue, and null optional
     * arguments reach playerManager as null with no defaults applied here.
     */
    override fun load(
        index: Int,
        queue: List<MediaTrack>,
        startPositionMs: Long?,
        playbackInitiatedTimestamp: Long?,
        customEventValues: List<EventValue>?,
    ) = playerManager.load(index, queue, startPositionMs, playbackInitiatedTimestamp, customEventValues)

    override fun pause() = playerManager.pause()

    override fun play(
        index: Int,
        queue: List<MediaTrack>,
        startPositionMs: Long?,
        playbackInitiatedTimestamp: Long?,
        customEventValues: List<EventValue>?,
    ) = playerManager.play(index, queue, startPositionMs, playbackInitiatedTimestamp, customEventValues)

    override fun playNext() = playerManager.playNext()

    override fun playPrevious() = playerManager.playPrevious()

    override fun playPreviousOrRestart() = playerManager.playPreviousOrRestart()

    override fun preferredAudioLanguage(track: Track) = playerManager.preferredAudioLanguage(track)

    override fun preferredTextLanguage(track: Track) = playerManager.preferredTextLanguage(track)

    override fun preferredVideoTrack(track: Track) = playerManager.preferredVideoTrack(track)

    /**
     * release, reset and stop only delegate, so any rule about which may follow which belongs to
     * playerManager.
     */
    override fun release() = playerManager.release()

    override fun reset() = playerManager.reset()

    override fun resume() = playerManager.resume()

    override fun seekBack() = playerManager.seekBack()

    override fun seekForward() = playerManager.seekForward()

    override fun seekTo(targetMillis: Long) = playerManager.seekTo(targetMillis)

    /**
     * The token and custom event values are forwarded untouched; a null clears nothing here.
     */
    override fun setAnalyticsSettings(helixAnalyticsToken: String?, customEventValues: List<EventValue>?) =
        playerManager.setAnalyticsSettings(helixAnalyticsToken, customEventValues)

    override fun setPlayerSettings(
        autoPlay: Boolean?,
        playbackSpeed: Float?,
        forceLowestBitrate: Boolean?,
        volume: Float?,
        mute: Boolean?,
        videoDimension: VideoDimension?,
        seekForwardIncrement: Long?,
        seekBackwardIncrement: Long?,
        region: String?,
        compatibilityMode: Boolean?,
        repeatMode: Int?,
    ) {
        // Arguments are passed by position, so both signatures must keep the same order. Several
        // neighbours share a type, such as seekForwardIncrement and seekBackwardIncrement (both
        // Long?), so a reorder would still compile but swap their values.
        playerManager.setPlayerSettings(
            autoPlay,
            playbackSpeed,
            forceLowestBitrate,
            volume,
            mute,
            videoDimension,
            seekForwardIncrement,
            seekBackwardIncrement,
            region,
            compatibilityMode,
            repeatMode,
        )
    }

    override fun setPreference(
        audioPreference: AudioPreference?,
        videoPreference: VideoPreference?,
        textPreference: TextPreference?,
    ) =
        playerManager.setPreference(audioPreference, videoPreference, textPreference)

    /**
     * The callback is handed on and is later given a media3 Player by playerManager.
     */
    override fun setVideoView(playerGetter: (Player) -> Unit) =
        playerManager.setVideoView(playerGetter)

    override fun stop() = playerManager.stop()

    override fun togglePlayback() = playerManager.togglePlayback()
}
