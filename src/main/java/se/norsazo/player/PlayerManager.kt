/*
 * Wraps a media3 ExoPlayer, exposed through a MediaSession, behind observable flows of player,
 * progress, settings, subtitle and event state. Commands such as play, pause, seeks or preference
 * changes mostly rewrite playerStateLocal or _settingsState. Coroutines started by attach collect
 * those flows and push the changes into the player. Player listener callbacks and a timer feed
 * progress and track updates back into the flows. createPlayer must run before any command that
 * touches analyticsEmitter, videoReferenceService or the player; attach calls it first and then
 * keeps the collectors alive until its coroutine is cancelled.
 */
package se.norsazo.player

import android.app.PendingIntent
import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.session.MediaSession
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import se.norsazo.player.analytics.AnalyticsEmitter
import se.norsazo.player.analytics.AnalyticsProgressReport
import se.norsazo.player.analytics.AnalyticsReporter
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.PreviousOutcome
import se.norsazo.player.common.model.Video
import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.state.AudioPreference
import se.norsazo.player.common.model.state.CastingState
import se.norsazo.player.common.model.state.CurrentItemSettings
import se.norsazo.player.common.model.state.Playback
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.ProgressReport
import se.norsazo.player.common.model.state.ProgressState
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.common.model.state.SubtitleState
import se.norsazo.player.common.model.state.TextPreference
import se.norsazo.player.common.model.state.VideoDimension
import se.norsazo.player.common.model.state.VideoPreference
import se.norsazo.player.common.model.state.activeAudioTrack
import se.norsazo.player.common.model.state.activeTextTrack
import se.norsazo.player.common.model.state.activeVideoTrack
import se.norsazo.player.common.model.state.updateCurrentMediaTrackId
import se.norsazo.player.common.model.state.updateTracksForItem
import se.norsazo.player.common.model.tracks.AvailableTracks
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.common.model.tracks.Track
import se.norsazo.player.common.model.tracks.determineBestMatchingTracks
import se.norsazo.player.common.model.tracks.getBestMatchingTextTrack
import se.norsazo.player.common.util.bitwiseIsMain
import se.norsazo.player.logging.PlayerLogger
import se.norsazo.player.service.ErrorHandler
import se.norsazo.player.service.FormatFilterService
import se.norsazo.player.service.VideoReferenceService
import se.norsazo.player.settings.CustomForwardingPlayer
import se.norsazo.player.settings.PlayerManagerSettings
import se.norsazo.player.settings.createApiClient
import se.norsazo.player.settings.createExoPlayer
import se.norsazo.player.settings.createMediaSourceFactory
import se.norsazo.player.settings.createReporter
import se.norsazo.player.settings.createVideoDimension
import se.norsazo.player.settings.cutDownQueueForCast
import se.norsazo.player.settings.getSettingsState
import se.norsazo.player.settings.mediaEqualsVideo
import se.norsazo.player.settings.updatePlayingState
import se.norsazo.player.settings.updateQueueItem
import se.norsazo.player.util.deviceName
import se.norsazo.player.util.toUiMode

open class PlayerManager(
    playerSettings: PlayerManagerSettings
) : BasePlayerManager(), MediaPlayer {

    /**
     * Assigned in createPlayer. As a lateinit property it throws
     * UninitializedPropertyAccessException if read earlier, and stop, reportExit, load and play
     * all read it.
     */
    lateinit var analyticsEmitter: AnalyticsEmitter
    internal lateinit var errorHandler: ErrorHandler
    var logger: PlayerLogger? = null
    var mediaSession: MediaSession? = null
    /**
     * Built in createPlayer with a callback that merges each resolved Video into the queue held in
     * playerStateLocal.
     */
    lateinit var videoReferenceService: VideoReferenceService

    /**
     * Later reads such as those in resume, handlePause and triggerProgressUpdatesWhilePlaying see
     * a replaced value, but the player already built by createPlayer is not rebuilt here.
     */
    var playerSettings: PlayerManagerSettings = playerSettings

    /**
     * Held with Unit as owner for the whole time attach runs; its locked state is the only
     * attached check that logErrorIfNotAttached makes.
     */
    internal val attachedMutex = Mutex()

    val playerHolder = PlayerHolder()

    /**
     * Upcast at construction, so no mutable handle to it is kept here and its value stays NoCast
     * in the code shown.
     */
    override val castState: StateFlow<CastingState> = MutableStateFlow<CastingState>(CastingState.NoCast)

    /**
     * Holds the queue, current index and playback intent. Commands write it, and
     * updatePlayerFromState turns each change into player calls.
     */
    val playerStateLocal = MutableStateFlow<PlayerState>(PlayerState.Initial)
    override val playerState: StateFlow<PlayerState> = playerStateLocal.asStateFlow()

    /**
     * Written by the seek methods and by reportProgress; its WithMedia values also feed
     * progressForAnalytics.
     */
    val _progressState = MutableStateFlow<ProgressState>(ProgressState.NoMedia)
    override val progressState: StateFlow<ProgressState> = _progressState.asStateFlow()

    internal val _subtitleState = MutableStateFlow<SubtitleState>(SubtitleState.NoSubtitles)
    override val subtitleState: StateFlow<SubtitleState> = _subtitleState.asStateFlow()

    /**
     * One replayed slot with DROP_OLDEST means emit and tryEmit never suspend or fail. Several
     * triggers arriving before the collector runs collapse into a single progress refresh.
     */
    private val progressUpdateTriggers =
        MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val _settingsState = MutableStateFlow<SettingsState>(getSettingsState(playerSettings))
    override val settingsState: StateFlow<SettingsState> = _settingsState.asStateFlow()

    /**
     * The extra buffer of 10 lets tryEmit in eventsFromPlayer succeed without suspending. When 10
     * events already wait on a slow subscriber, tryEmit returns false and the event is lost; with
     * no subscribers at all, events are discarded.
     */
    private val _eventState = MutableSharedFlow<Event>(extraBufferCapacity = 10)
    override val eventState: SharedFlow<Event> = _eventState.asSharedFlow()

    /**
     * Receives each Active settings value through handleAnalyticsSettings and custom event values
     * through setAnalyticsSettings.
     */
    var analyticsReporter: AnalyticsReporter = createReporter(playerSettings)

    /**
     * toMutableSet copies the configured blacklist, so changes the service makes to its own set
     * leave playerSettings as it was.
     */
    internal val formatFilterService = FormatFilterService(
        playerSettings.playbackParameters.blacklistCodecs.toMutableSet()
    )

    /**
     * Registered on the ExoPlayer in createPlayer. Track and timeline changes are folded into
     * playerStateLocal right away, while playback state changes only request a progress refresh
     * through progressUpdateTriggers.
     */
    private val playerEventListener = object : Player.Listener {

        override fun onTracksChanged(tracks: Tracks) {
            // updateTrackState also runs first-time track matching when tracks appear for a newly
            // loaded item.
            playerHolder.useBlocking { player -> updateTrackState(player, tracks) }
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            // Refreshes the isLive flag of the current OnDemand entry on every timeline change, so
            // the state follows what the player reports.
            playerHolder.useBlocking { player -> overwriteLiveFromPlayer(player) }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            progressUpdateTriggers.tryEmit(Unit)
        }
    }

    /**
     * Seeks by seekForwardIncrement from the shown progress, but never past five seconds before
     * the end. Example: duration 60000, progress 50000 and increment 10000 give maxSeekMillis
     * 55000 and a target of 55000. At progress 56000 the call does nothing. Progress is updated at
     * once, so the UI does not wait for the next reportProgress.
     */
    override fun seekForward() {
        logErrorIfNotAttached()
        logger?.log("seekForward")
        playerHolder.useBlocking { player ->
            val currentMediaDuration = getCurrentMediaDuration(player)
            // A zero duration means nothing is loaded to seek in, so the call ends here.
            if (currentMediaDuration == 0L) return@useBlocking
            val progressMillis = progressState.value.progressMillis()
            // Never seek forward closer than five seconds to the end
            val maxSeekMillis = currentMediaDuration - 5000L
            if (progressMillis >= maxSeekMillis) return@useBlocking
            val targetMillis =
                (_settingsState.value.seekForwardIncrement + progressMillis).coerceAtMost(maxSeekMillis)
            // getSeekMillis still applies the live-edge limit and the 0..duration range to the
            // already capped target.
            val seekMillis = getSeekMillis(player, targetMillis, currentMediaDuration)
            player.seekTo(seekMillis)
            _progressState.updateAndGet {
                when (it) {
                    ProgressState.NoMedia -> it
                    is ProgressState.WithMedia -> it.copy(
                        progressMillis = seekMillis,
                        durationMillis = currentMediaDuration
                    )
                }
            }
        }
    }

    /**
     * Example: progress 8000 with increment 10000 asks for -2000, which getSeekMillis clamps to 0.
     * The progress state is updated at once with the clamped value.
     */
    override fun seekBack() {
        logErrorIfNotAttached()
        logger?.log("seekBack")
        playerHolder.useBlocking { player ->
            val currentMediaDuration = getCurrentMediaDuration(player)
            val seekMillis = getSeekMillis(
                player,
                progressState.value.progressMillis() - _settingsState.value.seekBackwardIncrement,
                currentMediaDuration
            )
            player.seekTo(seekMillis)
            _progressState.updateAndGet {
                when (it) {
                    ProgressState.NoMedia -> it
                    is ProgressState.WithMedia -> it.copy(
                        progressMillis = seekMillis,
                        durationMillis = currentMediaDuration
                    )
                }
            }
        }
    }

    /**
     * Uses the same clamping as the other seeks. Targets above the duration end at the duration
     * and negative ones at 0. On live items, targets past the live edge stop at the edge.
     */
    override fun seekTo(targetMillis: Long) {
        logErrorIfNotAttached()
        logger?.log("seekTo: $targetMillis")
        playerHolder.useBlocking { player ->
            val currentMediaDuration = getCurrentMediaDuration(player)
            val seekMillis = getSeekMillis(player, targetMillis, currentMediaDuration)
            player.seekTo(seekMillis)
            _progressState.updateAndGet {
                when (it) {
                    ProgressState.NoMedia -> it
                    is ProgressState.WithMedia -> it.copy(
                        progressMillis = seekMillis,
                        durationMillis = currentMediaDuration
                    )
                }
            }
        }
    }

    /**
     * Example for a live item: with an edge of 90000, a duration of 120000 and a target of 100000,
     * the result is 90000. coerceIn needs a duration of at least 0; a negative duration makes it
     * throw IllegalArgumentException.
     */
    private fun getSeekMillis(player: CompositePlayer, targetMillis: Long, duration: Long): Long =
        (if (player.isCurrentMediaItemLive && targetMillis > player.liveEdgePosition) {
            player.liveEdgePosition
        } else {
            targetMillis
        }).coerceIn(0L, duration)

    /**
     * Called by updateProgressFromTriggers. When use yields null, progress falls to NoMedia. An
     * Invalid report keeps the previous state, so the UI holds its last value while the duration
     * is unknown.
     */
    suspend fun reportProgress() {
        val progressReport = playerHolder.use { player ->
            reportProgress(player)
        } ?: ProgressReport.Valid(ProgressState.NoMedia)
        if (progressReport is ProgressReport.Valid) {
            _progressState.update {
                progressReport.progressState
            }
        }
    }

    /**
     * A known positive duration gives WithMedia, with the position clamped to that duration:
     * position 61000 with duration 60000 reports 60000. liveEdgePosition is null for items that
     * are not live.
     */
    private fun reportProgress(player: CompositePlayer): ProgressReport {
        val currentPosition = player.currentPosition
        val currentMediaDuration = getCurrentMediaDuration(player)
        val bufferedPosition = player.bufferedPosition
        val liveEdgePosition = if (player.isCurrentMediaItemLive) player.liveEdgePosition else null
        if (currentMediaDuration != C.TIME_UNSET && currentMediaDuration > 0L) {
            return ProgressReport.Valid(
                ProgressState.WithMedia(
                    currentPosition.coerceIn(0L..currentMediaDuration),
                    currentMediaDuration,
                    bufferedPosition,
                    liveEdgePosition
                )
            )
        }
        // Without a usable duration, an idle player means nothing is loaded. Any other player
        // state, such as buffering before the duration is known, yields Invalid.
        if (player.playbackState == Player.STATE_IDLE) {
            return ProgressReport.Valid(ProgressState.NoMedia)
        }
        return ProgressReport.Invalid
    }

    /**
     * Attach to the player.
     */
    override suspend fun attach(
        context: Context,
        notificationTapIntent: PendingIntent?,
        onAttached: () -> Unit,
        onDetached: () -> Unit
    ): Nothing {
        // tryLock with Unit as owner fails while another attach holds the mutex, so a second
        // concurrent attach throws IllegalStateException.
        check(attachedMutex.tryLock(Unit)) { "already attached" }
        // The player must exist before the collectors start, because they read playerHolder,
        // analyticsEmitter and analyticsReporter.
        createPlayer(context, notificationTapIntent)
        // coroutineScope does not return until every launched child ends. The children run until
        // cancelled, so cancelling the attach coroutine tears all of them down together.
        coroutineScope {
            launch { eventsFromPlayer() }
            launch { progressForAnalytics() }
            launch { retryForNotStartedWhenCasting() }
            launch { triggerProgressUpdatesWhilePlaying() }
            launch { updatePlayerFromState() }
            launch { updatePlayerFromSettingsState() }
            launch { updateProgressFromTriggers() }
            // The finally block runs on cancellation. It calls onDetached and releases the mutex,
            // so attach can be called again later.
            try {
                onAttached()
                awaitCancellation()
            } finally {
                onDetached()
                attachedMutex.unlock()
            }
        }
    }

    /**
     * Builds the logger, error handler, analytics emitter, video reference and media source
     * services, the ExoPlayer and a fresh MediaSession, each wired into the next. Calling it again
     * replaces these objects; releaseMediaSession drops the previous session first.
     */
    override fun createPlayer(context: Context, notificationTapIntent: PendingIntent?) {
        val logger = PlayerLogger(playerSettings.analyticsSettings?.clientLogger)
        this.logger = logger
        errorHandler = ErrorHandler(formatFilterService, logger)
        val analyticsCollector = DefaultAnalyticsCollector(Clock.DEFAULT)
        // The emitter reads the three lambdas lazily, so it sees current duration, player state
        // and settings. Duration falls back to 0 when useBlocking yields null.
        analyticsEmitter = AnalyticsEmitter(analyticsCollector, errorHandler)
            .also {
                it.attach(
                    { playerHolder.useBlocking { getCurrentMediaDuration(it) } ?: 0L },
                    { playerStateLocal.value },
                    { settingsState.value }
                )
            }

        val apiClient = createApiClient(
            playerSettings.playbackParameters.apiEnvironment,
            playerSettings.playbackParameters.videoApiUserAgent
        )

        formatFilterService.setSupportedAudioFormats(context)
        // The callback runs for each resolved Video. It writes the Video into the matching queue
        // entry, and it calls onMediaUpdated only when that entry is the current item and its
        // media differs from the Video. checkEncryption then reloads the player if the updated
        // current item needs encryption that the loaded item lacks.
        videoReferenceService = VideoReferenceService(
            context.deviceName(),
            apiClient,
            playerSettings.playbackParameters.manifestPriorityList,
            formatFilterService,
            playerSettings.playbackParameters.dittoEnvironment
        ) { svtId: String, video: Video ->
            val newState = playerStateLocal.updateAndGet { state ->
                when (state) {
                    // An Initial state has no queue to update, so the Video is ignored.
                    PlayerState.Initial -> state
                    is PlayerState.Active -> {
                        val currentMediaItem = state.currentMediaItem()
                        val queue = updateQueueItem(state.queue.toMutableList(), svtId, video)
                        val updatedItem = queue.firstOrNull { it.svtId == svtId }
                        // The check runs against the item that was current before the queue
                        // update, so only a change to the playing item is reported.
                        if (updatedItem != null &&
                            currentMediaItem.svtId == updatedItem.svtId &&
                            !mediaEqualsVideo(currentMediaItem, video)
                        ) {
                            analyticsEmitter.onMediaUpdated(updatedItem)
                        }
                        updatePlayingState(state, video, queue)
                    }
                }
            }
            checkEncryption(newState)
        }
        // For each svtId the factory asks for, the mime type comes from the first queue entry with
        // that id, paired with the current settings. When the id is not in the queue, the type
        // defaults to dash.
        val mediaSourceFactory = createMediaSourceFactory(
            videoReferenceService,
            apiClient
        ) { svtId: String ->
            val mediaTrack = playerStateLocal.value.queue.firstOrNull { it.svtId == svtId }
            val settings = _settingsState.value
            CurrentItemSettings(mediaTrack?.mimeType ?: MediaTrack.MediaMimeType.dash, settings)
        }
        val exoPlayer = createPlayerInternal(
            context,
            playerSettings,
            formatFilterService,
            analyticsCollector,
            mediaSourceFactory
        )

        this.logger?.let { exoPlayer.addAnalyticsListener(it) }
        exoPlayer.addListener(playerEventListener)
        exoPlayer.addListener(PlayerEventListener(this))

        // Set before the useBlocking below, which works on the player held by playerHolder.
        playerHolder.exoPlayer = exoPlayer

        // Initial speed and repeat mode come from playerSettings. Later values arrive through
        // _settingsState and handlePlaybackSettings.
        playerHolder.useBlocking { player ->
            player.playbackParameters = PlaybackParameters(playerSettings.playbackParameters.playbackSpeed)
            player.repeatMode = playerSettings.playbackParameters.repeatMode
        }

        // Screen dimensions and UI mode depend on the Context, so they are filled in here. An
        // Initial settings state is left untouched.
        _settingsState.update {
            when (it) {
                SettingsState.Initial -> it
                is SettingsState.Active -> it.copy(
                    videoDimensions = createVideoDimension(context),
                    uiMode = context.toUiMode()
                )
            }
        }

        // Releases any session left from an earlier createPlayer before building the new one.
        releaseMediaSession()
        // The session controls a CustomForwardingPlayer that wraps exoPlayer together with this
        // manager, rather than exoPlayer directly.
        val mediaSession = MediaSession.Builder(context, CustomForwardingPlayer(exoPlayer, this))
            .setId(playerSettings.playbackParameters.mediaSessionId)

        // Without a tap intent, the session is built with no session activity.
        notificationTapIntent?.also { intent ->
            mediaSession.setSessionActivity(intent)
        }

        this.mediaSession = mediaSession.build()
    }

    /**
     * Only records the Playing intent; updatePlayerFromState then calls prepare and play. Channels
     * always jump to the default position first, and live media does so only when
     * seekToDefaultPositionOnResume is set. The condition reads isChannel || (setting &&
     * isMediaLive). update may rerun its lambda under contention, so the seek can repeat.
     */
    override fun resume() {
        logErrorIfNotAttached()
        logger?.log("resume")
        playerStateLocal.update {
            when (it) {
                PlayerState.Initial -> it
                is PlayerState.Active -> {
                    if (it.currentMediaItem().isChannel ||
                        playerSettings.playbackParameters.seekToDefaultPositionOnResume
                        && it.currentMediaItem().isMediaLive
                    ) {
                        playerHolder.useBlocking { player -> player.seekToDefaultPosition() }
                    }
                    it.copy(playback = Playback.Playing)
                }
            }
        }
    }

    /**
     * Records Paused only; handlePause pauses the player once updatePlayerFromState sees the
     * change.
     */
    override fun pause() {
        logErrorIfNotAttached()
        logger?.log("pause")
        playerStateLocal.update {
            when (it) {
                PlayerState.Initial -> it
                is PlayerState.Active -> it.copy(playback = Playback.Paused)
            }
        }
    }

    /**
     * The state moves one index forward before the player seeks. playAtIndex logs an error and
     * leaves the state unchanged when the index falls outside the queue. Progress is set to 0
     * while the old duration is kept until the next report.
     */
    override fun playNext() {
        logErrorIfNotAttached()
        logger?.log("playNext")
        playerHolder.useBlocking {
            playAtIndex { state -> state.currentMediaIndex + 1 }
            it.seekToNextMediaItem()
        }
        _progressState.update {
            when (it) {
                ProgressState.NoMedia -> it
                is ProgressState.WithMedia -> it.copy(progressMillis = 0)
            }
        }
    }

    /**
     * Mirrors playNext with the index moved one back. At index 0, playAtIndex gets -1, logs an
     * error and keeps the state.
     */
    override fun playPrevious() {
        logErrorIfNotAttached()
        logger?.log("playPrevious")
        playerHolder.useBlocking {
            playAtIndex { state -> state.currentMediaIndex - 1 }
            it.seekToPreviousMediaItem()
        }
        _progressState.update {
            when (it) {
                ProgressState.NoMedia -> it
                is ProgressState.WithMedia -> it.copy(progressMillis = 0L)
            }
        }
    }

    /**
     * The condition reads (canRestartMedia && isPlaying) || !hasPrevious. With a 3000 ms
     * threshold, playing at 5000 ms restarts at 0, and 1000 ms on index 2 skips back. On index 0
     * the media always restarts. NoMedia progress counts as 0 ms.
     */
    override fun playPreviousOrRestart(): PreviousOutcome {
        logErrorIfNotAttached()
        logger?.log("playPreviousOrRestart")
        val progressMillis = progressState.value.progressMillis ?: 0L
        val restartAfterMS = playerSettings.playbackParameters.restartMediaThresholdMillis
        val canRestartMedia = progressMillis > restartAfterMS
        val hasPrevious = playerState.value.currentMediaIndex != 0

        return if (canRestartMedia && playerState.value.isPlaying || !hasPrevious) {
            playerHolder.useBlocking { it.seekTo(0L) }
            PreviousOutcome.SCRUB_TO_START
        } else {
            playPrevious()
            PreviousOutcome.SKIP_BACK
        }
    }

    /**
     * Reports exit with the progress from before reset zeroes it. It then empties the player and
     * resets the state to Initial with NoMedia progress.
     */
    override fun stop() {
        logErrorIfNotAttached()
        logger?.log("stop")
        analyticsEmitter.exited(progressState.value.progressMillis())
        playerHolder.useBlocking { player ->
            player.stop()
            player.clearMediaItems()
            reset()
        }
    }

    /**
     * Empties the player and detaches its surface without changing playerStateLocal or progress.
     */
    fun clearMediaItems() {
        playerHolder.useBlocking { player ->
            player.clearMediaItems()
            player.clearVideoSurface()
        }
    }

    override fun togglePlayback() {
        logErrorIfNotAttached()
        logger?.log("togglePlayback")
        // Decides from the recorded playback intent, not from what the player is doing.
        if (playerStateLocal.value.isPlaying) pause() else resume()
    }

    /**
     * Each null argument keeps the current value, and an Initial settings state ignores the call.
     * The new state reaches the player and the reporter through updatePlayerFromSettingsState.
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
        logErrorIfNotAttached()
        logger?.log(
            "setPlayerSettings: autoPlay: $autoPlay, playbackSpeed: $playbackSpeed, " +
                "forceLowestBitrate: $forceLowestBitrate, volume: $volume, mute: $mute, " +
                "videoDimension: $videoDimension, seekForwardIncrement: $seekForwardIncrement, " +
                "seekBackwardIncrement: ${seekBackwardIncrement}region: ${region}compatibilityMode: " +
                "${compatibilityMode}repeatMode: $repeatMode"
        )

        _settingsState.update {
            val safeValue = it
            when (safeValue) {
                SettingsState.Initial -> safeValue
                is SettingsState.Active -> safeValue.copy(
                    autoPlay = autoPlay ?: safeValue.autoPlay,
                    playbackSpeed = playbackSpeed ?: safeValue.playbackSpeed,
                    seekForwardIncrement = seekForwardIncrement ?: safeValue.seekForwardIncrement,
                    seekBackwardIncrement = seekBackwardIncrement ?: safeValue.seekBackwardIncrement,
                    forceLowestBitrate = forceLowestBitrate ?: safeValue.forceLowestBitrate,
                    muted = mute ?: safeValue.muted,
                    videoDimensions = videoDimension ?: safeValue.videoDimensions,
                    region = region ?: safeValue.region,
                    compatibilityMode = compatibilityMode ?: safeValue.compatibilityMode,
                    repeatMode = repeatMode ?: safeValue.repeatMode
                )
            }
        }
    }

    /**
     * Stores the preferences, then matches the current tracks against the updated settings.
     * Because _settingsState is read after the update, the new preferences apply. The chosen text,
     * audio and video tracks are then selected.
     */
    override fun setPreference(
        audioPreference: AudioPreference?,
        videoPreference: VideoPreference?,
        textPreference: TextPreference?
    ) {
        logger?.log(
            "setPreference: audio: $audioPreference, video: $videoPreference, text: $textPreference"
        )
        setPreferencesInternal(audioPreference, videoPreference, textPreference)

        playerHolder.useBlocking { player ->
            determineBestMatchingTracks(
                getCurrentTracks(player),
                _settingsState.value,
                { track -> updateTextTrack(track) },
                { track -> updateAudioTrack(track) },
                { track -> updateVideoTrack(track) }
            )
        }
    }

    /**
     * Called with each Active settings value by updatePlayerFromSettingsState.
     */
    override fun handleAnalyticsSettings(player: CompositePlayer, state: SettingsState.Active) {
        analyticsReporter.updateSettings(state)
    }

    /**
     * Also used by updatePlayer before a queue reload. compatibilityMode is passed on to the
     * format filter as well.
     */
    override fun handlePlaybackSettings(player: CompositePlayer, state: SettingsState.Active) {
        player.updateSettings(state)
        formatFilterService.compatibilityMode(state.compatibilityMode)
    }

    fun reportExit() {
        analyticsEmitter.exited(progressState.value.progressMillis())
    }

    /**
     * Null arguments keep the stored preference, so callers can name only the one they change.
     */
    private fun setPreferencesInternal(
        audioPreference: AudioPreference? = null,
        videoPreference: VideoPreference? = null,
        textPreference: TextPreference? = null
    ) {
        _settingsState.update {
            when (it) {
                SettingsState.Initial -> it
                is SettingsState.Active -> {
                    it.copy(
                        preferredAudio = audioPreference ?: it.preferredAudio,
                        preferredVideo = videoPreference ?: it.preferredVideo,
                        preferredText = textPreference ?: it.preferredText
                    )
                }
            }
        }
    }

    /**
     * Pushes the selected tracks of state to the player. Callers run it from inside the
     * playerStateLocal update that selected them.
     */
    override fun handleTrackSelection(state: PlayerState.Active) {
        playerHolder.useBlocking { player ->
            player.handleTrackSelection(state)
        }
    }

    /**
     * Combines the current item's stored tracks, an optional Tracks snapshot and the settings into
     * AvailableTracks through the player.
     */
    override fun getCurrentTracks(player: CompositePlayer, tracks: Tracks?): AvailableTracks {
        return player.getCurrentTracks(
            playerState.value.currentMediaItemTracks(), tracks, settingsState.value
        )
    }

    /**
     * If subtitles are off, the preferred ones are restored; if the preference is also off,
     * resetSubtitleToPreferred does nothing and they stay off. Any other selection turns subtitles
     * off.
     */
    fun toggleSubtitles() {
        logErrorIfNotAttached()
        logger?.log("toggleSubtitles")
        val activeTextTrackId = playerStateLocal.value.currentMediaItemTracks().selectedTextTrack()?.id
        if (activeTextTrackId == Track.SubtitleTrack.subtitleOff.id) {
            resetSubtitleToPreferred()
        } else {
            updateTextTrack(Track.SubtitleTrack.subtitleOff)
        }
    }

    /**
     * Stores the audio preference, then handles three cases. An alternate track with an id reloads
     * the media on that track, and an audio-described one also resets the video preference to
     * main. A normal track chosen while an alternate plays reloads the first alternate whose role
     * flags mark it main. Otherwise nothing reloads, and the track is always selected afterwards.
     */
    override fun preferredAudioLanguage(track: Track) {
        logErrorIfNotAttached()
        logger?.log("preferredAudioLanguage: $track")
        if (track !is Track.AudioTrack) return
        setPreferencesInternal(audioPreference = track.toPreferredAudio())
        val currentMedia = playerStateLocal.value.currentMediaItem()
        val currentlyPlaying = currentMedia.tracks.selectedAudioTrack()
        if (track.isAlternateTrack && track.id != null) {
            if (track.toPreferredAudio().isAudioDescribed) {
                setPreferencesInternal(videoPreference = VideoPreference.mainTrack)
            }
            handleAlternateTrack(track)
        } else if (currentlyPlaying != null && currentlyPlaying.isAlternateTrack) {
            val mainTrack =
                currentMedia.tracks.alternateTracks
                    .firstOrNull { it.roleFlags.bitwiseIsMain() }
            if (mainTrack != null) {
                handleAlternateTrack(mainTrack)
            }
        }
        updateAudioTrack(track)
    }

    /**
     * Non-subtitle tracks return without any log of the rejection.
     */
    override fun preferredTextLanguage(track: Track) {
        logErrorIfNotAttached()
        logger?.log("preferredTextLanguage: $track")
        if (track !is Track.SubtitleTrack) return
        setPreferencesInternal(textPreference = track.toPreferredText())
        updateTextTrack(track)
    }

    /**
     * Stores the video preference. An alternate track with an id reloads the media on it, and if
     * that track is sign interpreted while the audio preference is audio described, the audio
     * preference returns to main. The track is selected in every accepted case.
     */
    override fun preferredVideoTrack(track: Track) {
        logErrorIfNotAttached()
        logger?.log("preferredVideoTrack: $track")
        if (track !is Track.VideoTrack) {
            logger?.logError("preferredVideoTrack: track is not a VideoTrack")
            return
        }
        setPreferencesInternal(videoPreference = track.toPreferredVideo())
        if (track.isAlternateTrack && track.id != null) {
            val settings = _settingsState.value
            if (track.toPreferredVideo().isSignInterpreted &&
                settings.preferredAudio.isAudioDescribed
            ) {
                setPreferencesInternal(audioPreference = AudioPreference.mainTrack)
            }
            handleAlternateTrack(track)
        }
        updateVideoTrack(track)
    }

    // Switches the current media to the given alternate track and reloads the queue at the current position
    private fun handleAlternateTrack(track: Track) {
        // Progress and settings are read before the update, so the reload starts at the position
        // shown when the track was chosen.
        val progressState = _progressState.value
        val settingsState = _settingsState.value
        playerStateLocal.update {
            when (it) {
                PlayerState.Initial -> it
                is PlayerState.Active -> {
                    // The player reload runs inside update, so it repeats if update reruns the
                    // lambda.
                    it.updateCurrentMediaTrackId(track.id).apply {
                        playerHolder.useBlocking { player ->
                            updatePlayer(settingsState, this@PlayerManager, this, progressState, player)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as stop, but without the exit analytics event.
     */
    override fun release() {
        logErrorIfNotAttached()
        logger?.log("release")
        playerHolder.useBlocking { player ->
            player.stop()
            player.clearMediaItems()
            reset()
        }
    }

    /**
     * Sends an exit event only when the analytics settings ask for it. Progress is reset while the
     * player still exists; then the holder is destroyed and the session released.
     */
    override fun destroy() {
        playerSettings.analyticsSettings?.let {
            if (it.sendExitEventOnDestroy) {
                analyticsEmitter.exited(_progressState.value.progressMillis())
            }
        }
        resetProgressState()
        playerHolder.destroy()
        releaseMediaSession()
    }

    /**
     * Setting Initial first means resetProgressState sees Initial and sets NoMedia.
     */
    override fun reset() {
        logErrorIfNotAttached()
        playerStateLocal.update {
            PlayerState.Initial
        }
        resetProgressState()
    }

    override fun setVideoView(playerGetter: (player: Player) -> Unit) {
        logErrorIfNotAttached()
        logger?.log("setVideoView")
        // Hands the held player to the callback, for example to bind it to a view.
        playerHolder.useBlocking { playerGetter(it) }
    }

    /**
     * Detaching the surface also marks an active state as ready.
     */
    override fun clearVideoView() {
        logErrorIfNotAttached()
        logger?.log("clearVideoView")
        playerHolder.useBlocking { it.clearVideoSurface() }
        playerStateLocal.update {
            when (it) {
                PlayerState.Initial -> it
                is PlayerState.Active -> it.copy(ready = true)
            }
        }
    }

    /**
     * Unlike setPlayerSettings, the token is replaced even by null, which clears it. Custom event
     * values change only when a list is given.
     */
    override fun setAnalyticsSettings(
        helixAnalyticsToken: String?,
        customEventValues: List<EventValue>?
    ) {
        logErrorIfNotAttached()
        _settingsState.update {
            when (it) {
                SettingsState.Initial -> it
                is SettingsState.Active -> {
                    it.copy(helixAnalyticsToken = helixAnalyticsToken)
                }
            }
        }
        if (customEventValues != null) {
            analyticsReporter.setCustomEventValues(customEventValues)
        }
    }

    /**
     * Selects the track in the state and hands that state to the player from inside update.
     */
    fun updateTextTrack(track: Track) {
        playerStateLocal.update {
            when (it) {
                PlayerState.Initial -> it
                is PlayerState.Active -> it.activeTextTrack(track).also { state ->
                    handleTrackSelection(state)
                }
            }
        }
    }

    /**
     * Does nothing when the text preference is off, when no tracks can be read, or when no text
     * track matches the preferred language and role flag.
     */
    private fun resetSubtitleToPreferred() {
        val preferredSubtitle = _settingsState.value.preferredText
        if (preferredSubtitle.id != Track.SubtitleTrack.subtitleOff.id) {
            val newTracks = playerHolder.useBlocking { player -> getCurrentTracks(player) }
            if (newTracks != null) {
                val bestMatchingTrack = getBestMatchingTextTrack(
                    preferredSubtitle.languageCode,
                    preferredSubtitle.roleFlag,
                    newTracks.textTracks
                )
                if (bestMatchingTrack != null) {
                    playerStateLocal.update {
                        when (it) {
                            PlayerState.Initial -> it
                            is PlayerState.Active -> it.activeTextTrack(bestMatchingTrack).also { state ->
                                handleTrackSelection(state)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs for every event coming from eventsFromPlayer. On TV with HLS media, subtitles are
     * turned off when a seek starts. They are restored to the preference when the seek stops or
     * playback starts.
     */
    private fun toggleSubtitlesForHls(event: Event) {
        val playerState = playerStateLocal.value
        if (_settingsState.value.isTv && playerState.currentMediaItem().mimeType.isHls) {
            if (event is Event.IsPlaying) {
                resetSubtitleToPreferred()
            }
            if (event is Event.SeekStarted) {
                updateTextTrack(Track.SubtitleTrack.subtitleOff)
            }
            if (event is Event.SeekStopped) {
                resetSubtitleToPreferred()
            }
        }
    }

    fun updateAudioTrack(track: Track) {
        playerStateLocal.update {
            when (it) {
                PlayerState.Initial -> it
                is PlayerState.Active -> it.activeAudioTrack(track).also { state ->
                    handleTrackSelection(state)
                }
            }
        }
    }

    fun updateVideoTrack(track: Track.VideoTrack) {
        playerStateLocal.update {
            when (it) {
                PlayerState.Initial -> it
                is PlayerState.Active -> it.activeVideoTrack(track).also { state ->
                    handleTrackSelection(state)
                }
            }
        }
    }

    /**
     * oldTracks is read before the update, so it holds the item's tracks from before this event.
     * Best-match selection runs only when tracks first appear for an item, meaning the new set has
     * tracks and the old one was not loaded. Later track changes keep the choices already made.
     */
    override fun updateTrackState(player: CompositePlayer, tracks: Tracks?) {
        val currentTracks = getCurrentTracks(player, tracks)
        val oldTracks = playerStateLocal.value.currentMediaItemTracks()
        playerStateLocal.update {
            when (it) {
                PlayerState.Initial -> it
                is PlayerState.Active -> it.updateTracksForItem(currentTracks)
            }
        }
        if (currentTracks.hasAnyTracks() && oldTracks.isNotLoaded()) {
            determineBestMatchingTracks(
                currentTracks,
                _settingsState.value,
                { track -> updateTextTrack(track) },
                { track -> updateAudioTrack(track) },
                { track -> updateVideoTrack(track) }
            )
        }
    }

    /**
     * Only logs; the command still proceeds when not attached.
     */
    private fun logErrorIfNotAttached() {
        if (!attachedMutex.isLocked) {
            logger?.logError("Not attached")
        }
    }

    /**
     * Reloads the whole queue at the current progress when the player's current item has no DRM
     * configuration but the state's current item carries encryption. The player then loads the
     * items again with that encryption in the state.
     */
    private fun checkEncryption(state: PlayerState) {
        val newMediaItem = state.currentMediaItem()
        playerHolder.useBlocking { player ->
            val encryptionConfig =
                player.currentMediaItem?.localConfiguration?.drmConfiguration
            if (encryptionConfig == null && newMediaItem.encryption != null) {
                player.handleQueue(
                    state.currentMediaIndex,
                    state.queue,
                    progressState.value.progressMillis()
                )
            }
        }
    }

    /**
     * Keeps a known duration and otherwise uses the item's own. A WithMedia duration of 45000
     * gives WithMedia(0, 45000, 0); a null duration takes the item's durationMilliseconds.
     */
    internal fun resetProgress() {
        val playerState = playerStateLocal.value
        _progressState.update { progress ->
            when (playerState) {
                PlayerState.Initial -> ProgressState.NoMedia
                is PlayerState.Active -> {
                    val mediaDuration = playerState.currentMedia.durationMilliseconds()
                    ProgressState.WithMedia(0L, progress.durationMillis ?: mediaDuration, 0L)
                }
            }
        }
    }

    /**
     * Also forces Paused and clears the error unless resetError is false. The progress step then
     * reads the updated state.
     */
    private fun resetProgressState(resetError: Boolean = true) {
        val playerState = playerStateLocal.updateAndGet {
            when (it) {
                PlayerState.Initial -> it
                is PlayerState.Active -> it.copy(
                    playback = Playback.Paused,
                    error = if (resetError) null else it.error
                )
            }
        }
        _progressState.update { progress ->
            when (playerState) {
                PlayerState.Initial -> ProgressState.NoMedia
                is PlayerState.Active -> {
                    val mediaDuration = playerState.currentMedia.durationMilliseconds()
                    ProgressState.WithMedia(0L, progress.durationMillis ?: mediaDuration, 0L)
                }
            }
        }
    }

    /**
     * Live items take their duration from getLiveDuration. Other items use the player's duration
     * when it is set and the item's own duration otherwise.
     */
    fun getCurrentMediaDuration(player: CompositePlayer): Long {
        fun fallbackTime(): Long =
            if (C.TIME_UNSET != player.duration) {
                player.duration
            } else {
                playerState.value.currentMediaItem().durationMilliseconds()
            }

        return if (playerStateLocal.value.currentMediaItem().isMediaLive) {
            player.getLiveDuration(playerState.value.currentMediaItem())
        } else {
            fallbackTime()
        }
    }

    /**
     * Called on every state change by updatePlayerFromState and, while casting, by
     * retryForNotStartedWhenCasting. prepare runs before play so an idle player starts loading
     * again.
     */
    internal fun handleResume(player: Player, state: PlayerState) {
        if (state.isPlaying) {
            player.prepare()
            player.play()
        }
    }

    /**
     * If the player has already ended, the queue-finished event is sent. With shouldResetOnEnd
     * set, playback then returns to the start.
     */
    internal fun handlePause(player: Player, state: PlayerState) {
        if (!state.isPlaying) {
            player.pause()
            if (player.playbackState == Player.STATE_ENDED) {
                analyticsEmitter.onQueueFinished(playerStateLocal.value, progressState.value)
                if (playerSettings.playbackParameters.shouldResetOnEnd) {
                    resetToStart()
                }
            }
        }
    }

    /**
     * The order matters. Exit is reported with the old progress before it is zeroed, and
     * onRestartMedia reads the current item after the reset, marked as neither a replay nor a user
     * action.
     */
    fun resetToStart(resetError: Boolean = true) {
        analyticsEmitter.exited(progressState.value.progressMillis())
        playerHolder.useBlocking { player -> player.seekTo(0L) }
        playerStateLocal.update {
            when (it) {
                PlayerState.Initial -> it
                is PlayerState.Active -> it.copy(playback = Playback.Paused)
            }
        }
        resetProgressState(resetError)
        analyticsEmitter.onRestartMedia(
            replay = false,
            newItem = playerStateLocal.value.currentMediaItem(),
            userAction = false
        )
    }

    /**
     * With a queue of 3 at index 2, a selector adding 1 gives 3, which is out of range. An error
     * is logged and the state is returned unchanged. A valid index sends playbackInitiated and
     * keeps the playback intent.
     */
    private fun playAtIndex(indexSelector: (PlayerState.Active) -> Int): PlayerState =
        playerStateLocal.updateAndGet {
            when (it) {
                PlayerState.Initial -> it
                is PlayerState.Active -> {
                    indexSelector(it).let { index ->
                        when (index) {
                            in it.queue.indices -> {
                                analyticsEmitter.playbackInitiated(
                                    it.queue[index]
                                )
                                it.copy(playback = it.playback, currentMediaIndex = index)
                            }
                            else -> {
                                logger?.logError(
                                    "playAtIndex: Cannot play index $index in queue of size ${it.queue.size}"
                                )
                                it
                            }
                        }
                    }
                }
            }
        }

    /**
     * Loads the queue without changing the playing intent: playback stays Playing only if it
     * already was. A given start position gains 1 ms, so 30000 becomes 30001, and a missing one
     * starts at 0. The player gets the queue and is prepared only when the queue differs from the
     * current one; for an equal queue only the state's index changes.
     */
    override fun load(
        index: Int,
        queue: List<MediaTrack>,
        startPositionMs: Long?,
        playbackInitiatedTimestamp: Long?,
        customEventValues: List<EventValue>?
    ) {
        logErrorIfNotAttached()
        if (index in queue.indices) {
            analyticsEmitter.playbackInitiated(queue[index], playbackInitiatedTimestamp, customEventValues)
            playerStateLocal.update { state ->
                val playback = if (state.isPlaying) Playback.Playing else Playback.Paused
                val active = PlayerState.Active(
                    playback = playback,
                    queue = queue,
                    currentMediaIndex = index,
                    videoDimension = state.videoDimension,
                    error = state.error
                )
                val startPosition = if (startPositionMs != null) startPositionMs + 1L else 0L
                playerHolder.useBlocking { player ->
                    if (state.queue != queue) {
                        player.handleQueue(index, queue, startPosition)
                        player.prepare()
                    }
                }
                active
            }
        } else {
            logger?.logError("play: Cannot play index $index in queue of size ${queue.size}")
        }
    }

    override fun play(
        index: Int,
        queue: List<MediaTrack>,
        startPositionMs: Long?,
        playbackInitiatedTimestamp: Long?,
        customEventValues: List<EventValue>?
    ) {
        logErrorIfNotAttached()
        if (index in queue.indices) {
            logger?.log("play: svtId: ${queue[index].svtId}")
            // Clears the state to Initial and zeroes progress before the new queue is set.
            reset()
            var playQueue = queue
            var playIndex = index
            // While casting, the queue is cut down around the chosen item, and the index is found
            // again with indexOf, which returns the first equal entry.
            if (playerHolder.isCasting()) {
                playQueue = cutDownQueueForCast(index, queue)
                playIndex = playQueue.indexOf(queue[index])
            }
            analyticsEmitter.playbackInitiated(
                playQueue[playIndex],
                playbackInitiatedTimestamp,
                customEventValues ?: emptyList()
            )
            playerStateLocal.update { state ->
                val active = PlayerState.Active(
                    playback = Playback.Playing,
                    queue = playQueue,
                    currentMediaIndex = playIndex,
                    videoDimension = state.videoDimension,
                    ready = true,
                    error = state.error
                )
                // A missing start position becomes C.TIME_UNSET, so the player uses its default
                // position. A given position gains 1 ms, as in load.
                val startPosition = if (startPositionMs != null) startPositionMs + 1L else C.TIME_UNSET
                playerHolder.useBlocking { player ->
                    val settings = settingsState.value
                    // Settings are pushed to the player before the queue is handed over. An equal
                    // queue is only seeked to the requested index.
                    if (settings is SettingsState.Active) {
                        player.updateSettings(settings)
                    }
                    if (state.queue != playQueue) {
                        player.handleQueue(playIndex, playQueue, startPosition)
                    } else {
                        player.seekTo(index, startPosition)
                    }
                }
                active
            }
        } else {
            logger?.logError("play: Cannot play index $index in queue of size ${queue.size}")
        }
    }

    /**
     * Every queue entry that shares the current item's svtId gets the player's isLive value. Only
     * OnDemand entries change.
     */
    internal fun overwriteLiveFromPlayer(player: Player) {
        playerStateLocal.update {
            when (it) {
                PlayerState.Initial -> it
                is PlayerState.Active -> {
                    val queue = it.queue.toMutableList()
                    val item = it.currentMediaItem()
                    queue.forEachIndexed { index, mediaTrack ->
                        if (mediaTrack.svtId == item.svtId) {
                            queue[index] = when (mediaTrack) {
                                is MediaTrack.OnDemand -> {
                                    mediaTrack.copy(
                                        isLive = player.isCurrentMediaItemLive
                                    )
                                }
                                else -> mediaTrack
                            }
                        }
                    }
                    it.copy(queue = queue)
                }
            }
        }
    }

    /**
     * Overridable hook; the default builds the player with createExoPlayer.
     */
    override fun createPlayerInternal(
        context: Context,
        playerSettings: PlayerManagerSettings,
        formatFilterService: FormatFilterService,
        analyticsCollector: DefaultAnalyticsCollector,
        mediaSourceFactory: MediaSource.Factory
    ): CompositeExoPlayerImpl {
        return createExoPlayer(
            context, formatFilterService, playerSettings, analyticsCollector, mediaSourceFactory
        )
    }

    /**
     * Suspends inside the reporter, which consumes the emitter's event channel. Each event first
     * drives HLS subtitle toggling, is then logged, and is finally republished on eventState.
     */
    internal suspend fun eventsFromPlayer() {
        analyticsEmitter.let { emitter ->
            analyticsReporter.report(
                emitter.eventChannel,
                { playerHolder.useBlocking { getCurrentMediaDuration(it) } ?: 0L },
                { playerState.value.currentMediaItemTracks() },
                { event: Event ->
                    toggleSubtitlesForHls(event)
                    logger?.log("PlayerEvent: $event")
                    _eventState.tryEmit(event)
                }
            )
        }
    }

    /**
     * Only WithMedia values pass. Consecutive reports with equal progressSeconds are dropped, so
     * the reporter is called once per change of that value rather than once per progress update.
     */
    internal suspend fun progressForAnalytics() {
        _progressState
            .filter { it is ProgressState.WithMedia }
            .map { progress -> AnalyticsProgressReport(progress.progressMillis, progress.durationMillis, playerStateLocal.value.currentMediaItem()) }
            .distinctUntilChanged { old, new -> old.progressSeconds == new.progressSeconds }
            .collect { report ->
                analyticsReporter.reportDuration(report)
            }
    }

    /**
     * Acts only while casting, since the filter is checked for each state. When isPlaying turns
     * true, the resume is repeated on the player; collectLatest drops a pending call when the
     * value changes again.
     */
    internal suspend fun retryForNotStartedWhenCasting() {
        playerState
            .filter { playerHolder.isCasting() }
            .map { it.isPlaying }
            .distinctUntilChanged()
            .collectLatest { isPlaying ->
                if (isPlaying) {
                    playerHolder.use { player -> handleResume(player, playerStateLocal.value) }
                }
            }
    }

    /**
     * collectLatest cancels the loop whenever isPlaying changes, so triggers fire every
     * progressUpdateDelayMillis only while playing. playerState is a StateFlow and does not
     * complete, so the throw is not reached.
     */
    internal suspend fun triggerProgressUpdatesWhilePlaying(): Nothing {
        playerState
            .filter { it is PlayerState.Active }
            .map { it.isPlaying }
            .distinctUntilChanged()
            .collectLatest { isPlaying ->
                if (!isPlaying) return@collectLatest
                while (true) {
                    delay(playerSettings.playbackParameters.progressUpdateDelayMillis)
                    progressUpdateTriggers.emit(Unit)
                }
            }
        throw IllegalStateException("collection should never end")
    }

    internal suspend fun updatePlayerFromSettingsState() {
        // A newer settings value cancels work still pending for the older one. Only Active states
        // reach the player and the reporter.
        _settingsState.collectLatest { state ->
            playerHolder.use { player ->
                if (state is SettingsState.Active) {
                    handlePlaybackSettings(player, state)
                    handleAnalyticsSettings(player, state)
                }
            }
        }
    }

    /**
     * runningFold pairs each state with the one before it, starting from (initial, initial), and
     * distinctUntilChanged drops repeated pairs. Only the current state is used: handlePause acts
     * when it is not playing and handleResume when it is, so exactly one of them does anything.
     */
    internal suspend fun updatePlayerFromState(): Nothing {
        val initialState = playerState.value
        playerState
            .runningFold(initialState to initialState) { (_, previous), current -> previous to current }
            .distinctUntilChanged()
            .collectLatest { states ->
                val current = states.second
                playerHolder.use { player ->
                    handlePause(player, current)
                    handleResume(player, current)
                }
            }
        throw IllegalStateException("collection should never end")
    }

    internal suspend fun updateProgressFromTriggers(): Nothing {
        // Each trigger reads the player once. Triggers that arrive during a read wait in the
        // one-slot replay buffer.
        progressUpdateTriggers.collect {
            reportProgress()
        }
    }

    /**
     * Inside run, player is the session's player. Exceptions from releasing the session are
     * ignored, and the field is cleared, so a second call does nothing.
     */
    private fun releaseMediaSession() {
        mediaSession?.run {
            playerHolder.useBlocking { player.release() }
            try {
                release()
            } catch (ignored: Exception) {
            }
            mediaSession = null
        }
    }

    companion object {
        /**
         * Reloads [active]'s queue into [player] at [progress]'s position, as handleAlternateTrack
         * does for a new track.
         */
        fun updatePlayer(settings: SettingsState, manager: PlayerManager, active: PlayerState.Active, progress: ProgressState, player: CompositePlayer) {
            // Clearing first makes handleQueue load into an empty player. Settings are applied
            // before the queue so the new items use them.
            player.clearMediaItems()
            if (settings is SettingsState.Active) {
                manager.handlePlaybackSettings(player, settings)
            }
            player.handleQueue(
                active.currentMediaIndex, active.queue, progress.progressMillis()
            )
        }
    }
}
