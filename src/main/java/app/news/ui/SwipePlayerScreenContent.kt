/*
 * Renders the per-page overlay of a swipeable video feed. It covers tap handling, share buttons,
 * the bottom time bar and the playback settings sheet, and it keeps the media player aligned with
 * stored speed, audio, subtitle and autoplay preferences. Feed state comes from SwipeFeedViewModel
 * flows and player state from MediaPlayer.playerState, all collected as Compose state, so every
 * emission recomposes the overlay. Side effects run in LaunchedEffect blocks whose keys decide
 * when each one restarts.
 */
package app.news.ui

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.foundation.gestures.AnchoredDraggableState
import app.settings.PreferenceManager
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.tracks.SwipeVideoItem
import se.norsazo.player.ui.screen.TimeBarProgressView
import app.player.settings.PlaybackPreferencesViewModel
import app.player.settings.showPlayerSettingsSheet as Settings
import app.theme2.PaletteProviderLocal as LocalSettingsStyle

/**
 * Holds only references passed in by the caller, so a new instance per recomposition carries no
 * state of its own; all remembered state lives in the composition of invoke.
 */
class SwipePlayerScreenContent(
    private val viewModel: SwipeFeedViewModel,
    private val playerStates: PlaybackPreferencesViewModel,
    private val playerCallbacks: AnchoredDraggableState<SheetPosition>,
    private val onDismiss: (NewsSwipeVideoItem) -> Unit,
    private val playbackState: PreferenceManager,
    private val isLoading: State<Boolean>,
    private val controlsVisible: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(
        swipePlayerScope: BoxScope,
        mediaPlayer: MediaPlayer,
        video: SwipeVideoItem,
        index: Int
    ) {
        // Collected state is read through delegates, so each new emission from these flows
        // recomposes this page.
        val overlayState by viewModel.overlayState.collectAsState()
        val state by viewModel.viewState.collectAsState()
        // A page with no entry in videoStates falls back to a default ItemState instead of
        // failing.
        val pageState = state.videoStates[index] ?: ItemState()
        val playerState by mediaPlayer.playerState.collectAsState()
        // Derived from whatever media item the player currently holds, so it can change when the
        // player moves to another item.
        val hasSubtitles = playerState.currentMediaItemTracks().hasTextTracks()

        val isCurrentPage = index == state.currentPage

        // rememberSaveable keeps the settings sheet open or closed across configuration changes
        // such as rotation.
        val settingsVisible = rememberSaveable { mutableStateOf(false) }

        // Keep the player in sync with the stored playback preferences
        val speed = playerStates.playbackSpeed.collectAsState()
        // Keyed on the speed value, so the effect restarts on every change; the State object
        // itself is passed so the block can read the latest value.
        LaunchedEffect(speed.value, block = PlaybackSpeedEffect(mediaPlayer, speed))

        val audioLanguage = playerStates.audioPreference.collectAsState()
        val audioTracks = playerState.currentMediaItemTracks().audioTracks
        // Keying on the track list as well as the language re-runs the selection when a new item
        // exposes different audio tracks.
        LaunchedEffect(
            audioLanguage.value,
            audioTracks,
            block = AudioTrackEffect(playerState, audioLanguage, mediaPlayer)
        )

        val subtitleLanguage = playerStates.textPreference.collectAsState()
        val subtitleTracks = playerState.currentMediaItemTracks().textTracks
        // A fresh setter is built and invoked each time the language or the text track list
        // changes.
        LaunchedEffect(
            subtitleLanguage.value,
            subtitleTracks,
        ) { PreferredSubtitleSetter(playerState, subtitleLanguage, mediaPlayer)() }

        val isActionsEnabled = playerStates.enabled.collectAsState()
        LaunchedEffect(
            isActionsEnabled.value,
        ) { AutoplaySettingSaver(mediaPlayer, viewModel, isActionsEnabled)() }

        // Precondition: every item reaching this overlay must be a NewsSwipeVideoItem, because the
        // as cast throws ClassCastException for any other type.
        val feedVideo = video as NewsSwipeVideoItem

        // Only the visible page without text tracks handles the notice
        if (!hasSubtitles && isCurrentPage && !pageState.enabled) {
            // This effect exists only while the condition above holds; once it turns false the
            // effect leaves the composition and its coroutine is cancelled.
            LaunchedEffect(
                pageState.isActive,
                playerState.isPlaying,
            ) { DelayedItemUpdater(pageState, playerState, viewModel, index)() }
        }

        // indication = null removes the press ripple, and remembering the interaction source keeps
        // the same instance across recompositions.
        val contentModifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = ContentClickHandler(hasSubtitles, feedVideo, viewModel)
        )

        swipePlayerScope.PlayerContent(
            contentModifier,
            isLoading.value,
            mediaPlayer,
            feedVideo,
            hasSubtitles,
            pageState.isActive,
            overlayState.isScrubbing,
            playerStates
        )

        if (isCurrentPage) {
            // These holders are created only while this page is current; when another page becomes
            // current they are forgotten and start over from false and null.
            val hasStarted = remember { mutableStateOf(false) }
            val lastValue = remember { mutableStateOf<Any?>(null) }
            LaunchedEffect(
                playerCallbacks,
                mediaPlayer,
                block = PlayerHolderEffect(playerCallbacks, mediaPlayer, hasStarted, lastValue)
            )
        }

        if (!isLoading.value) {
            swipePlayerScope.ShareButtons({ onDismiss(feedVideo) }) {
                OverlayActions(settingsVisible)
            }
        }

        // Below API 30 the padding uses the safe content insets; from API 30 on only the
        // navigation bar insets apply.
        val windowInsets = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            WindowInsets.safeContent
        } else {
            WindowInsets.navigationBars
        }

        // Follow orientation changes of the current configuration
        val configuration = LocalConfiguration.current
        // Starts from the orientation at first composition, and the effect below copies each new
        // orientation into it.
        val orientation = remember { mutableStateOf(configuration.orientation) }
        DisposableEffect(configuration.orientation) {
            orientation.value = configuration.orientation
            onDispose { }
        }

        if (!isLoading.value) {
            // Darken the area behind the time bar while scrubbing
            var scrim: Modifier = Modifier
            // The gradient runs from transparent at the top to black at 46% alpha at the bottom,
            // and it is applied only while scrubbing.
            if (overlayState.isScrubbing) {
                scrim = scrim.background(
                    Brush.verticalGradient(
                        0f to Color.Transparent,
                        1f to Color.Black.copy(alpha = 0.46f)
                    )
                )
            }
            // with(swipePlayerScope) gives access to BoxScope.align, pinning the time bar to the
            // bottom centre of the player box.
            Box(with(swipePlayerScope) { Modifier.align(Alignment.BottomCenter) }.then(scrim)) {
                Box(
                    Modifier
                        .systemGestureExclusion { Rect(Offset.Zero, it.size.toSize()) }
                        .windowInsetsPadding(windowInsets)
                        .padding(bottom = 4.dp)
                ) {
                    TimeBarProgressView(
                        Modifier,
                        PaddingValues(horizontal = 18.dp, vertical = 10.dp),
                        viewModel,
                        mediaPlayer
                    )
                }
            }
        }

        // The Unit key runs this block once each time the overlay enters the composition, not on
        // every recomposition.
        LaunchedEffect(Unit, block = PreferencesEffect(playbackState, controlsVisible))

        DismissableSheet(controlsVisible.value) { controlsVisible.value = false }

        val settingsStyle = LocalSettingsStyle.current
        // These lists are read from a separate collection of playerState and are passed straight
        // into the settings sheet.
        val settingsSubtitleTracks =
            mediaPlayer.playerState.collectAsState().value.currentMediaItemTracks().textTracks
        val settingsAudioTracks =
            mediaPlayer.playerState.collectAsState().value.currentMediaItemTracks().audioTracks
        Settings(
            settingsVisible,
            hasSubtitles,
            settingsStyle,
            playerStates,
            settingsSubtitleTracks,
            settingsAudioTracks,
            SettingsSelectionHandler(mediaPlayer, 0),
            SettingsSelectionHandler(mediaPlayer, 1),
            SettingsSelectionHandler(mediaPlayer, 2)
        )
    }
}
