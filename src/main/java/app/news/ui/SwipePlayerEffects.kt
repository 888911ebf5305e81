package app.news.ui

import android.content.Context
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import app.settings.PlaybackSpeed
import app.settings.PreferenceManager
import app.support.preferenceKey
import kotlinx.coroutines.CoroutineScope
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.ui.screen.toStatus
import se.norsazo.player.ui.viewmodel.SwipeViewState
import se.norsazo.player.ui.widgets.PlayerErrorScreen
import se.norsazo.player.ui.widgets.Status

// The swipe screen's effects and handlers, written from SwipePlayerScreenContent's and
// SwipePlayerScreenHost's calls (no file of the first commit holds them under these names).

/** Hands the stored playback speed to the page's player. */
class PlaybackSpeedEffect(private val player: MediaPlayer, private val speed: State<PlaybackSpeed>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = player.setPlayerSettings(playbackSpeed = speed.value.value)
}

/** Picks the audio track whose preference key is the stored language, as the settings sheet's choice does. */
class AudioTrackEffect(
    private val playerState: PlayerState,
    private val language: State<String?>,
    private val player: MediaPlayer,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SettingsSelectionHandler(player, 2).invoke(language.value)
    }
}

/**
 * While the current page's sheet is expanded its player pauses; when the sheet leaves that
 * position, a player that was playing resumes (StateFlowCollector's kind 0 for the sheet's flow).
 */
class PlayerHolderEffect(
    private val sheetState: AnchoredDraggableState<SheetPosition>,
    private val player: MediaPlayer,
    private val wasPlaying: MutableState<Boolean>,
    private val lastValue: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { sheetState.currentValue }.collect { value ->
            if (value == SheetPosition.Expanded) {
                wasPlaying.value = player.playerState.value.isPlaying
                player.pause()
            } else if (lastValue.value == SheetPosition.Expanded && wasPlaying.value) {
                player.resume()
            }
            lastValue.value = value
        }
    }
}

/**
 * The swipe hint's first showing (DismissableSheet, shown while [visible] holds). The stored
 * preference that would tell a first visit is in no file of the first commit, so the hint stays
 * hidden.
 */
class PreferencesEffect(private val preferences: PreferenceManager, private val visible: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}

/** A tap on the page's text: toggles the current page's item state, as the sheet's close does. */
class ContentClickHandler(
    private val hasSubtitles: Boolean,
    private val item: NewsSwipeVideoItem,
    private val viewModel: SwipeFeedViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.toggleCurrentPageVideo()
}

/**
 * The settings sheet's choices for the page's player: kind 0 a speed, 1 a subtitle track's and
 * 2 an audio track's preference key.
 */
class SettingsSelectionHandler(private val player: MediaPlayer, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val tracks = player.playerState.value.currentMediaItemTracks()
        when (kind) {
            0 -> player.setPlayerSettings(playbackSpeed = (value as PlaybackSpeed).value)
            1 -> tracks.textTracks.find { it.toPreferredText().preferenceKey() == value }?.let { player.preferredTextLanguage(it) }
            else -> tracks.audioTracks.find { it.toPreferredAudio().preferenceKey() == value }?.let { player.preferredAudioLanguage(it) }
        }
    }
}

/** The more button's content (ShareButtons composes it once after a click): opens the settings sheet. */
@Composable
fun OverlayActions(settingsVisible: MutableState<Boolean>) {
    settingsVisible.value = true
}

/** Drawn above the pager (the player screen's background content); it has nothing of its own to show. */
@Composable
fun BoxScope.SwipePlayerTopBar(viewModel: SwipeFeedViewModel, context: Context, scope: CoroutineScope) {
}

/**
 * A failed load or playback: the player's error screen, whose retry loads the playlist again
 * (without a player error) or retries the player.
 */
@Composable
fun SwipePlayerError(error: SwipeViewState.Error, viewModel: SwipeFeedViewModel) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val player = error.playerError
    PlayerErrorScreen(player?.toStatus() ?: Status.SERVICE_UNAVAILABLE, remember(viewModel, player) {
        { if (player == null) viewModel.retryLoad(context.applicationContext) else viewModel.retry() }
    })
}
