/*
 * Stands in for a MediaPlayer by exposing fixed state and ignoring most commands. The player and
 * progress states come from the constructor, while events, settings, subtitles and casting start
 * at their initial or empty values. No method here writes to any of these flows, so collectors
 * only ever see those first values. Load, play, seek and the settings setters return without doing
 * anything, so a UI can call them in any order against this player.
 */
package se.norsazo.player.ui

import android.app.PendingIntent
import android.content.Context
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.PreviousOutcome
import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.state.AudioPreference
import se.norsazo.player.common.model.state.CastingState
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.ProgressState
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.common.model.state.SubtitleState
import se.norsazo.player.common.model.state.TextPreference
import se.norsazo.player.common.model.state.VideoDimension
import se.norsazo.player.common.model.state.VideoPreference
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.common.model.tracks.Track

/**
 * Each argument becomes the permanent value of the matching flow below, since nothing here emits
 * to them.
 */
class FakeMediaPlayerService(playerState: PlayerState, progressState: ProgressState) : MediaPlayer {
    override val eventState: StateFlow<Event> = MutableStateFlow<Event>(Event.NoEvent)
    override val playerState: StateFlow<PlayerState> = MutableStateFlow(playerState)
    override val progressState: StateFlow<ProgressState> = MutableStateFlow(progressState)
    /**
     * Explicit type arguments widen these flows to the base state types instead of the single
     * initial subtype.
     */
    override val settingsState: StateFlow<SettingsState> = MutableStateFlow<SettingsState>(SettingsState.Initial)
    override val subtitleState: StateFlow<SubtitleState> = MutableStateFlow<SubtitleState>(SubtitleState.NoSubtitles)
    override val castState: StateFlow<CastingState> = MutableStateFlow<CastingState>(CastingState.NoCast)

    /**
     * Accepts a queue without storing it, so playerState still shows the constructor value
     * afterwards.
     */
    override fun load(
        index: Int,
        queue: List<MediaTrack>,
        startPositionMs: Long?,
        playbackInitiatedTimestamp: Long?,
        customEventValues: List<EventValue>?,
    ) {
    }

    override fun play(
        index: Int,
        queue: List<MediaTrack>,
        startPositionMs: Long?,
        playbackInitiatedTimestamp: Long?,
        customEventValues: List<EventValue>?,
    ) {
    }

    override fun resume() {}

    override fun pause() {}

    override fun reset() {}

    override fun stop() {}

    override fun release() {
        TODO("Not yet implemented")
    }

    override fun togglePlayback() {}

    override fun playNext() {}

    override fun playPrevious() {}

    /**
     * Always answers SKIP_BACK, so callers branching on the outcome only follow that path.
     */
    override fun playPreviousOrRestart() = PreviousOutcome.SKIP_BACK

    override fun seekBack() {}

    override fun seekForward() {}

    override fun seekTo(targetMillis: Long) {}

    /**
     * Neither onAttached nor onDetached is ever invoked, so callers waiting on them get no signal.
     */
    override suspend fun attach(
        context: Context,
        notificationTapIntent: PendingIntent?,
        onAttached: () -> Unit,
        onDetached: () -> Unit,
    ): Nothing = awaitCancellation() // attached, doing nothing, until the caller's scope ends

    /**
     * The getter is never called, so no Media3 Player reaches the view.
     */
    override fun setVideoView(playerGetter: (androidx.media3.common.Player) -> Unit) {}

    override fun clearVideoView() {}

    override fun setAnalyticsSettings(helixAnalyticsToken: String?, customEventValues: List<EventValue>?) {}

    /**
     * All arguments are ignored and settingsState stays Initial.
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
        repeatMode: Int?,
    ) {}

    override fun setPreference(
        audioPreference: AudioPreference?,
        videoPreference: VideoPreference?,
        textPreference: TextPreference?,
    ) {
    }

    override fun preferredAudioLanguage(track: Track) {}

    override fun preferredTextLanguage(track: Track) {}

    override fun preferredVideoTrack(track: Track) {}
}
