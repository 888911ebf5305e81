/*
 * Wraps a ShortFormPlayerManager as a MediaPlayer, and each overridden member is passed straight
 * to that manager, so playback, state flows and settings all come from it. A coroutine-scoped
 * attach overload starts attaching and starts relaying events as two separate coroutines. Surface
 * helpers build on setVideoView and clearVideoView. frameRate maps each playerState emission to
 * the selected video track's preferred refresh rate, skips nulls, and emits only when the value
 * changes.
 */
package se.norsazo.player

import android.app.PendingIntent
import android.content.Context
import android.view.Surface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.state.AudioPreference
import se.norsazo.player.common.model.state.TextPreference
import se.norsazo.player.common.model.state.VideoDimension
import se.norsazo.player.common.model.state.VideoPreference
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.common.model.tracks.Track

/**
 * Open class, and several members are open, so subclasses can change attach, playback or exit
 * behaviour while keeping the delegation.
 */
open class SwipePlayerController(val player: ShortFormPlayerManager) : MediaPlayer {
    /**
     * Suspending MediaPlayer attach that returns whatever the manager's attach returns. The
     * coroutine-scoped overload below calls the manager directly rather than going through this
     * method.
     */
    override suspend fun attach(
        context: Context,
        notificationTapIntent: PendingIntent?,
        onAttached: () -> Unit,
        onDetached: () -> Unit
    ) = player.attach(context, notificationTapIntent, onAttached, onDetached)

    /**
     * Attaches the wrapped player manager within [coroutineScope], handing this
     * controller to [onAttached], and forwards every player event to [onEvent].
     */
    open fun attach(
        coroutineScope: CoroutineScope,
        context: Context,
        onAttached: SwipePlayerController.() -> Unit,
        onDetached: () -> Unit,
        onEvent: (Event) -> Unit = { }
    ) {
        // Attaching and event collection run in separate coroutines, so collecting events does not
        // wait for the attach call to return. Both end when coroutineScope is cancelled.
        coroutineScope.launch {
            player.attach(
                context,
                onAttached = { this@SwipePlayerController.onAttached() },
                onDetached = onDetached
            )
        }
        coroutineScope.launch {
            eventState.collect { onEvent(it) }
        }
    }

    override fun clearVideoView() = player.clearVideoView()

    /**
     * Releases the wrapped manager in the same way as release, and is visible only inside the
     * module.
     */
    internal fun resetAndClear() = player.release()

    /**
     * These getters read the manager's property on every access instead of caching it, so they
     * reflect whatever the manager currently exposes.
     */
    override val playerState get() = player.playerState
    override val eventState get() = player.eventState
    override val progressState get() = player.progressState
    override val settingsState get() = player.settingsState
    override val subtitleState get() = player.subtitleState
    override val castState get() = player.castState

    /**
     * load and play pass the same five arguments unchanged. Any difference between them lies in
     * the manager.
     */
    override fun load(
        index: Int,
        queue: List<MediaTrack>,
        startPositionMs: Long?,
        playbackInitiatedTimestamp: Long?,
        customEventValues: List<EventValue>?
    ) {
        player.load(index, queue, startPositionMs, playbackInitiatedTimestamp, customEventValues)
    }

    override fun play(
        index: Int,
        queue: List<MediaTrack>,
        startPositionMs: Long?,
        playbackInitiatedTimestamp: Long?,
        customEventValues: List<EventValue>?
    ) {
        player.play(index, queue, startPositionMs, playbackInitiatedTimestamp, customEventValues)
    }

    /**
     * Not part of MediaPlayer, so callers need this concrete type to preload a track.
     */
    fun preload(mediaTrack: MediaTrack) = player.preload(mediaTrack)

    /**
     * With the defaults, playItemWhenReady is false and no analytics values are passed.
     */
    open fun playMediaSource(
        mediaItem: MediaTrack,
        playItemWhenReady: Boolean = false,
        analyticsEventValues: List<EventValue>? = null
    ) {
        player.playMediaSource(mediaItem, playItemWhenReady, analyticsEventValues)
    }

    override fun stop() = player.stop()

    override fun playNext() = player.playNext()

    override fun playPrevious() = player.playPrevious()

    override fun playPreviousOrRestart() = player.playPreviousOrRestart()

    override fun pause() = player.pause()

    /**
     * Every setting is nullable and passed by position, so this argument order must stay in step
     * with the manager's parameter list.
     */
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
        repeatMode: Int?
    ) {
        player.setPlayerSettings(
            autoPlay, playbackSpeed, forceLowestBitrate, volume,
            mute, videoDimension, seekForwardIncrement, seekBackwardIncrement,
            region, compatibilityMode, repeatMode
        )
    }

    /**
     * Forwards the token and the custom values together.
     */
    override fun setAnalyticsSettings(
        helixAnalyticsToken: String?,
        customEventValues: List<EventValue>?
    ) {
        player.setAnalyticsSettings(helixAnalyticsToken, customEventValues)
    }

    override fun release() = player.release()

    /**
     * A null resetError is treated as true, so only an explicit false keeps the error state.
     */
    open fun resetToStart(resetError: Boolean? = true) {
        player.resetToStart(resetError ?: true)
    }

    override fun resume() = player.resume()

    override fun setPreference(
        audioPreference: AudioPreference?,
        videoPreference: VideoPreference?,
        textPreference: TextPreference?
    ) {
        player.setPreference(audioPreference, videoPreference, textPreference)
    }

    /**
     * The callback receives the media3 Player, so the caller decides which view or surface to
     * bind.
     */
    override fun setVideoView(playerGetter: (player: androidx.media3.common.Player) -> Unit) {
        player.setVideoView(playerGetter)
    }

    override fun togglePlayback() = player.togglePlayback()

    override fun seekBack() = player.seekBack()

    override fun seekForward() = player.seekForward()

    override fun seekTo(targetMillis: Long) = player.seekTo(targetMillis)

    override fun reset() = player.reset()

    override fun preferredVideoTrack(track: Track) = player.preferredVideoTrack(track)

    override fun preferredAudioLanguage(track: Track) = player.preferredAudioLanguage(track)

    override fun preferredTextLanguage(track: Track) = player.preferredTextLanguage(track)

    /**
     * Only reports the exit to the manager and does not call stop or release.
     */
    open fun exit() = player.reportExit()

    fun toggleSubtitles() = player.toggleSubtitles()

    /** The swipe player's surface (renderVideoSurface): its player draws into [surface]. */
    fun setVideoSurface(surface: Surface) = setVideoView { it.setVideoSurface(surface) }

    /**
     * Counterpart to setVideoSurface. It forwards to clearVideoView.
     */
    fun clearVideoSurface() = clearVideoView()

    /** The display refresh rate that suits the selected video format. */
    val frameRate: Flow<Float>
        get() = playerState.mapNotNull { it.currentMediaItemTracks().selectedVideoTrack()?.preferredRefreshRate() }.distinctUntilChanged()
}
