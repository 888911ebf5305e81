/*
 * Builds the TV playback controller overlay. TvPlayerController takes its state and callbacks from
 * a VideoControllerViewModel and passes them to ControllerContent. ControllerContent draws a
 * full-screen focusable box that sends key presses, clicks and scrub events back through those
 * callbacks. On first composition, focus goes to the main handler, so D-pad keys reach the box
 * without a click. A gradient fades in and out with the controller's visibility, and progress
 * indicators are shown only for items that are not channels.
 */
package se.norsazo.player.ui.screen

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.ui.utils.PlayerFocus
import se.norsazo.player.ui.utils.PlayerFocusManager
import se.norsazo.player.ui.viewmodel.VideoControllerState
import se.norsazo.player.ui.viewmodel.VideoControllerViewModel

/**
 * Holds no state of its own: every user action leaves through the callbacks. Player state is read
 * only to gate clicks and to decide whether to show the progress indicators.
 */
@Composable
fun ControllerContent(
    player: MediaPlayer,
    playerFocusManager: PlayerFocusManager,
    controllerState: VideoControllerState,
    onScrubStart: (Long) -> Unit,
    onScrubMove: (Long) -> Unit,
    onScrubStop: (Long) -> Unit,
    onScrubberPosition: (Float) -> Unit,
    liveIndicatorPosition: (Float) -> Unit,
    onKeyEvent: (KeyEvent) -> Boolean,
    onToggleController: () -> Unit,
) {
    val playerState by player.playerState.collectAsState()
    // The preview key handler runs on this parent before its children, so returning true from
    // onKeyEvent keeps the key away from the progress indicators. Clicks show no ripple and are
    // ignored unless the player state is active.
    Box(
        modifier = Modifier
            .focusable()
            .focusRequester(playerFocusManager.focusRequester(PlayerFocus.MainHandler))
            .onPreviewKeyEvent { onKeyEvent(it) }
            .onFocusChanged {
                // Gaining focus marks the main handler as current in the focus manager.
                if (it.isFocused) {
                    playerFocusManager.setCurrentFocus(PlayerFocus.MainHandler)
                }
            }
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { if (playerState.isActive()) onToggleController() },
            ),
    ) {
        // Drawn first, so the progress indicators below are layered on top of the fading gradient.
        AnimatedVisibility(
            visible = controllerState.controllerVisibility,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // This 0.8 alpha multiplies the gradient's 0.7 black stops, so the darkest edges reach
            // about 0.56 opacity.
            Box(
                Modifier
                    .background(
                        brush = backgroundGradient(),
                        alpha = 0.8f,
                    )
                    .fillMaxSize(),
            )
        }
        // For channels nothing here reports scrub events or scrubber and live-edge positions.
        if (!playerState.currentMediaItem().isChannel) {
            ProgressIndicators(
                controllerState,
                player,
                playerFocusManager,
                onScrubStart,
                onScrubMove,
                onScrubStop,
                onScrubberPosition,
                liveIndicatorPosition,
            )
        }
    }
}

/**
 * The top edge darkens over the top 30% of the height; the bottom darkening ramps over the whole
 * lower half, from 0.5 to 1.0.
 */
@Composable
internal fun backgroundGradient(): Brush = Brush.verticalGradient(
    0.0f to Color.Black.copy(alpha = 0.7f),
    0.3f to Color.Transparent,
    0.5f to Color.Transparent,
    1.0f to Color.Black.copy(alpha = 0.7f),
)

@Composable
fun TvPlayerController(
    player: MediaPlayer,
    controllerViewModel: VideoControllerViewModel = viewModel(),
) {
    val onBackPress = LocalOnBackPressedDispatcherOwner.current
    // Kept across recompositions, so the first focus manager stays in use even if a different view
    // model is passed later.
    val playerFocusManager = remember {
        controllerViewModel.playerFocusManager
    }
    // Runs once when this enters composition, putting focus on the main handler box.
    LaunchedEffect(Unit) {
        playerFocusManager.requestFocus(PlayerFocus.MainHandler)
    }

    val controllerState by controllerViewModel.state.collectAsStateWithLifecycle()

    // On scrub stop, the player is asked to seek to the released position before the view model is
    // told the scrub ended.
    ControllerContent(
        player = player,
        playerFocusManager = playerFocusManager,
        controllerState = controllerState,
        onScrubStart = controllerViewModel::onScrubStart,
        onScrubMove = controllerViewModel::onScrubMove,
        onScrubStop = { value ->
            player.seekTo(value)
            controllerViewModel.onScrubStop(value)
        },
        onScrubberPosition = controllerViewModel::setScrubPositionPx,
        liveIndicatorPosition = controllerViewModel::setLiveEdgePositionPx,
        onKeyEvent = { keyEvent ->
            controllerViewModel.consumeKeyEvents(
                player,
                keyEvent,
            ) {
                // Back handling is passed to the view model's key logic; without a dispatcher
                // owner, the null checks make it do nothing.
                onBackPress?.onBackPressedDispatcher?.onBackPressed()
            }
        },
        onToggleController = controllerViewModel::toggleController,
    )
}
