/*
 * Registers itself with the analytics collector when it is constructed. From then on, media3
 * callbacks and the manager's direct calls each become an Event stamped with the wall clock and a
 * playback position. The position is the last one that a callback reported. The state, duration
 * and settings come from lambdas that attach installs and that are read anew on every event; until
 * attach runs, they give Initial states and a duration of 0.
 */
package se.norsazo.player.analytics

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import java.io.IOException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.analytics.EventTime
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.ProgressState
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.service.ErrorHandler

/**
 * Turns the player's analytics callbacks and the manager's own calls into [Event]s, in order, on
 * [eventChannel], which the analytics reporter consumes.
 */
class AnalyticsEmitter(
    analyticsCollector: DefaultAnalyticsCollector,
    private val errorHandler: ErrorHandler,
) : AnalyticsListener {

    /**
     * Unlimited capacity means trySend never waits on a slow consumer, so events keep their order
     * and none are lost while the channel is open.
     */
    private val channel = Channel<Event>(Channel.UNLIMITED)
    val eventChannel: ReceiveChannel<Event> = channel

    /**
     * Read on each event rather than copied, so events see live values once attach has run.
     */
    private var durationProvider: () -> Long = { 0L }
    private var stateProvider: () -> PlayerState = { PlayerState.Initial }
    private var settingsProvider: () -> SettingsState = { SettingsState.Initial }
    /**
     * The last playback position seen; now() uses it when no position is given.
     */
    private var positionMs = 0L
    /**
     * Kept only for the STATE_READY case, to tell a pause from the start of playback.
     */
    private var playWhenReady = false
    /**
     * The last track passed to playbackInitiated, kept to match items that are not yet in the
     * queue.
     */
    private var initiated: MediaTrack? = null

    init {
        analyticsCollector.addListener(this)
    }

    fun attach(duration: () -> Long, state: () -> PlayerState, settings: () -> SettingsState) {
        durationProvider = duration
        stateProvider = state
        settingsProvider = settings
    }

    /**
     * Pairs the current wall clock in ms with a position, for example now(0L) for an item that
     * restarts from its start.
     */
    private fun now(position: Long = positionMs) = EventTime(System.currentTimeMillis(), position)

    private fun emit(event: Event) {
        channel.trySend(event)
    }

    fun playbackInitiated(
        mediaTrack: MediaTrack,
        playbackInitiatedTimestamp: Long? = null,
        customEventValues: List<EventValue>? = null,
    ) {
        initiated = mediaTrack
        // Position 0 marks the start. A caller-supplied timestamp replaces the clock, and the
        // repeat mode is read from the settings at this moment.
        emit(Event.PlaybackInitiated(
            EventTime(playbackInitiatedTimestamp ?: System.currentTimeMillis(), 0L),
            mediaTrack, customEventValues.orEmpty(), settingsProvider().repeatMode,
        ))
    }

    fun onMediaUpdated(mediaTrack: MediaTrack) = emit(Event.MetaDataUpdated(now(), mediaTrack))

    /**
     * The position comes from the progress state, not from the tracked position.
     */
    fun onQueueFinished(playerState: PlayerState, progressState: ProgressState) =
        emit(Event.QueueFinished(now(progressState.progressMillis()), playerState.currentMedia, autoEnd = true))

    fun exited(progressMillis: Long) = emit(Event.Exited(progressMillis, now(progressMillis)))

    /**
     * A restart the user asked for is not an auto end; replay marks it as a loop.
     */
    fun onRestartMedia(replay: Boolean, newItem: MediaTrack, userAction: Boolean) =
        emit(Event.MediaItemTransition(now(0L), newItem, autoEnd = !userAction, looped = replay))

    private fun track(eventTime: AnalyticsListener.EventTime) {
        positionMs = eventTime.currentPlaybackPositionMs
    }

    // The reporter's playback starts with each new item; a repeat of the same one is a loop. The
    // player reports a new queue's item while play() is still putting that queue in the state, so
    // the item that play() initiated stands in for it there.
    override fun onMediaItemTransition(eventTime: AnalyticsListener.EventTime, mediaItem: MediaItem?, reason: Int) {
        track(eventTime)
        // An empty queue when the state is not Active; then only the initiated track can match.
        val queue = (stateProvider() as? PlayerState.Active)?.queue.orEmpty()
        // The item's mediaId is matched against each track's svtId, queue first. For mediaId "a",
        // with no "a" in the queue and initiated "a", the initiated track is used; with no match,
        // the event has a null track.
        emit(Event.MediaItemTransition(
            now(), (queue + listOfNotNull(initiated)).firstOrNull { it.svtId == mediaItem?.mediaId },
            autoEnd = reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO,
            looped = reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT,
        ))
    }

    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {
        this.playWhenReady = playWhenReady
    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        track(eventTime)
        emit(if (isPlaying) Event.IsPlaying(now()) else Event.IsPaused(now()))
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        track(eventTime)
        // STATE_IDLE emits nothing.
        when (state) {
            Player.STATE_BUFFERING -> emit(Event.BufferingStarted(now()))
            // A player that goes on to play reports IsPlaying instead.
            Player.STATE_READY -> if (!playWhenReady) emit(Event.BufferingStopped(now()))
            // An ended playback stands at its end, wherever the clock ran to before the player saw it.
            Player.STATE_ENDED -> emit(Event.PlaybackEnded(now(durationProvider()), durationProvider(), autoEnd = true))
        }
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // Only seeks count; automatic transitions and other jumps emit nothing.
        if (reason != Player.DISCONTINUITY_REASON_SEEK) return
        // The start is stamped with the old position, and the tracked position moves before the
        // stop. A seek from 30000 to 90000 ms gives SeekStarted at 30000 and SeekStopped at 90000.
        emit(Event.SeekStarted(now(oldPosition.positionMs)))
        positionMs = newPosition.positionMs
        emit(Event.SeekStopped(now()))
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        track(eventTime)
        val state = stateProvider()
        // A player error is worked out only for an Active state; otherwise the event carries null.
        // Every player error is reported as fatal.
        val playerError = if (state is PlayerState.Active) errorHandler.getPlayerError(state, error) else null
        emit(Event.PlayerError(now(), playerError, wasFatal = true))
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) {
        track(eventTime)
        // Load errors are reported with their IOException and whether the load was cancelled.
        emit(Event.LoadError(now(), error, wasCanceled))
    }
}
