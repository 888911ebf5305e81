/*
 * Owns one PlaybackManager-driven player for a single svtId, together with the coroutine scope its
 * collectors run in. createPlayer picks production or stage environments from preferences, builds
 * the player and publishes it through both player and playerState. It then attaches the player to
 * the activity, starts playback and launches three collector jobs, but only when activity is set
 * and no player exists yet. release stops the player and cancels the jobs while keeping scope and
 * activity, so createPlayer can run again. reset also cancels and replaces the scope and clears
 * activity, so activity must be set again before a new player is built.
 */
package app.imaging

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import app.compose2.MultiCollector
import app.settings.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import se.norsazo.player.PlayerManager
import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.state.ProgressState
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.settings.AnalyticsSettings
import se.norsazo.player.settings.ApiEnvironment
import se.norsazo.player.settings.DittoEnvironment
import se.norsazo.player.settings.LoadControlSettings
import se.norsazo.player.settings.PlaybackParameterSettings
import se.norsazo.player.settings.PlayerManagerSettings

class PlaybackController(val svtId: String, val config: PreferenceManager) {

    /**
     * The scope is a var because reset cancels it, and a cancelled scope cannot launch again.
     * SupervisorJob keeps one failing collector from cancelling its siblings.
     */
    var scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Player exposed to the UI
    val _playerState = MutableStateFlow<PlayerManager?>(null)
    /**
     * createPlayer, release and reset always write player and _playerState together, so this flow
     * and player refer to the same instance.
     */
    val playerState: StateFlow<PlayerManager?> = _playerState.asStateFlow()

    val isLoading = mutableStateOf(false)

    val isBuffering = mutableStateOf(false)

    /** Set once the player reports that it plays (MultiCollector's kind 10). */
    val isPlaying = mutableStateOf(false)

    /** Whether the media is live, latched by the first playing event that finds it live (kind 10). */
    var isLive: Boolean? = null

    var player: PlayerManager? = null
    var activity: Activity? = null
    var lastPlaybackState: Boolean? = null
    var retryCount = 0
    var eventJob: Job? = null
    var metadataJob: Job? = null
    var statusJob: Job? = null
    var trackJob: Job? = null

    /** The player's events: kind 10 of MultiCollector handles them. */
    suspend fun onEvent(event: Event) = MultiCollector(10, this).emit(event)

    /**
     * A progress that moved on while its position stood still (only the buffer changed) shows the
     * preview as loading; a position that moves clears it.
     */
    fun onProgress(progress: ProgressState, lastProgress: Any?) {
        // With a last progress of 5000 ms, a new 5000 ms gives true and a new 6000 ms gives false.
        // A null or non-ProgressState lastProgress always gives false.
        isLoading.value = lastProgress is ProgressState && progress.progressMillis == lastProgress.progressMillis
    }

    companion object {
        fun createPlayer(s: PlaybackController) {
            if (s.player == null && s.activity != null) {
                // Both environments switch together: true selects the production pair, false
                // selects the stage pair.
                val (api, ditto) = if (s.config.isPlayerEnvTagDefault)
                    Pair(ApiEnvironment.production, DittoEnvironment.production)
                else
                    Pair(ApiEnvironment.stage, DittoEnvironment.stage)

                val settings = PlayerManagerSettings.Builder()
                    .setPlaybackParameters(
                        PlaybackParameterSettings(
                            handleAudioFocus = true,
                            dittoEnvironment = ditto,
                            apiEnvironment = api,
                            videoApiUserAgent = "Example-Android-App"
                        )
                    )
                    .setAnalyticsSettings(AnalyticsSettings(null, NielsenConfig()))
                    .setLoadControlSettings(
                        LoadControlSettings(300, 1500, 100, 300, prioritizeTimeOverSizeThresholds = true)
                    )
                    .build()

                // The player is published before attach and play run, so the UI and the collectors
                // see the instance that is about to play.
                PlayerManager(settings).also {
                    s.player = it
                    s._playerState.value = it
                }

                // Main.immediate starts the attach in place when the caller is already on the main
                // thread, instead of posting it.
                s.activity?.let { act ->
                    s.scope.launch(Dispatchers.Main.immediate, block = AttachPlayerCoroutine(s, act))
                }

                s.player?.play(
                    0,
                    listOf(
                        MediaTrack.OnDemand(s.svtId)
                    )
                )

                // All three jobs are children of scope, so reset's scope.cancel ends them too;
                // release cancels them one by one.
                s.metadataJob = s.scope.launch(block = EventCollector(s))
                s.statusJob = s.scope.launch(block = ProgressCollector(s))
                s.trackJob = s.scope.launch(block = PlaybackRetryCoroutine(s))
            }
        }

        fun release(s: PlaybackController) {
            // Unlike reset, this leaves scope, activity, retryCount and isBuffering untouched, so
            // createPlayer can rebuild the player in the same scope.
            s.isLoading.value = false
            s.lastPlaybackState = null
            s.eventJob?.cancel()
            s.metadataJob?.cancel()
            s.statusJob?.cancel()
            s.trackJob?.cancel()
            // Nulling the jobs after cancelling them makes a second release find nothing to
            // cancel.
            s.eventJob = null
            s.metadataJob = null
            s.statusJob = null
            s.trackJob = null
            // Clearing player after stop lets the null check in createPlayer pass on the next
            // call.
            s.player?.stop()
            s.player = null
            s._playerState.value = null
        }
    }

    fun reset() {
        isLoading.value = false
        lastPlaybackState = null
        retryCount = 0
        isBuffering.value = false
        // Cancelling the scope cancels every job launched in it, which is why no job is cancelled
        // individually here.
        scope.cancel()
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        eventJob = null
        metadataJob = null
        statusJob = null
        trackJob = null
        player?.stop()
        player = null
        _playerState.value = null
        // With activity cleared, createPlayer does nothing until a new activity is assigned.
        activity = null
    }
}
