/*
 * Builds the Compose UI for one page of a swipeable video feed. SwipePlayerView always draws a
 * blurred first-frame background, and once showPlayer is true and the view model holds a
 * controller, it draws the video surface and then either the error screen or the paused indicator
 * and overlay. The default paused indicator reads the view model's uiState and the player's own
 * state, showing a static pause circle while paused and a one-shot PlayPauseButton animation that
 * reports back through onPlayPauseAnimationDone. Subtitles draws the player's current cues, and
 * the remaining helpers turn alignment values, pager positions and player errors into UI values.
 */
package se.norsazo.player.ui.screen

import android.text.Layout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight
import icons.light.Pause
import icons.light.Play
import kotlinx.coroutines.launch
import se.norsazo.player.SwipePlayerController
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.state.PlayerError
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.SubtitleState
import se.norsazo.player.common.model.tracks.SwipeVideoItem
import se.norsazo.player.ui.theme.DefaultSubtitleTextStyle
import se.norsazo.player.ui.viewmodel.PlayerViewModel
import se.norsazo.player.ui.viewmodel.SwipeViewState
import se.norsazo.player.ui.widgets.Status

// Maps a cue line anchor (start, middle, end) to a box alignment.
private fun Int.toComposeAlignment(): Alignment = when (this) {
    // Values outside 0..2 fall back to CenterStart, the same as 0.
    0 -> Alignment.CenterStart
    1 -> Alignment.Center
    2 -> Alignment.CenterEnd
    else -> Alignment.CenterStart
}

/**
 * ALIGN_NORMAL and ALIGN_OPPOSITE are relative to text direction, and they map to Start and End,
 * which Compose also resolves against the layout direction.
 */
fun Layout.Alignment.toComposeAlignment(): TextAlign = when (this) {
    Layout.Alignment.ALIGN_NORMAL -> TextAlign.Start
    Layout.Alignment.ALIGN_CENTER -> TextAlign.Center
    Layout.Alignment.ALIGN_OPPOSITE -> TextAlign.End
    // ALIGN_LEFT and ALIGN_RIGHT are hidden in the SDK's stubs
    else -> TextAlign.Start
}

/**
 * Has no animation of its own; when it is used as the paused indicator, the fade comes from the
 * AnimatedVisibility around it.
 */
@Composable
fun PausedIndicator() {
    Box(modifier = Modifier.size(72.dp)) {
        PlayPauseIconCircle(IconStyleLight.INSTANCE.Pause, "Paused")
    }
}

/**
 * LaunchedEffect(Unit) runs once each time this enters composition, so a later change to
 * justPaused does not restart the animation. onDone fires after it ends, letting the caller drop
 * the button.
 */
@Composable
fun BoxScope.PlayPauseButton(
    playerState: PlayerState,
    justPaused: Boolean,
    onDone: () -> Unit,
) {
    // Both start at 1f and are read in the modifiers below, so every animation frame recomposes
    // the box.
    val scale = remember { Animatable(1f) }
    val alpha = remember { Animatable(1f) }
    LaunchedEffect(Unit) {
        if (justPaused) {
            // Short bump of the icon when pausing
            scale.animateTo(1.3f, tween(durationMillis = 100, easing = FastOutSlowInEasing))
            // The whole bump takes 200 ms: up to 1.3x in 100 ms, then back to 1x in 100 ms.
            scale.animateTo(1f, tween(durationMillis = 100, easing = FastOutSlowInEasing))
        } else {
            // Grow and fade out at the same time when resuming
            launch {
                scale.animateTo(1.15f, tween(durationMillis = 200, easing = LinearEasing))
            }
            // onDone runs as soon as this alpha animation returns; the launched scale child is not
            // awaited, but both last 200 ms.
            alpha.animateTo(0f, tween(durationMillis = 200, easing = FastOutLinearInEasing))
        }
        onDone()
    }
    // The icon shows the state just entered: after a resume isPlaying is true, so Play grows and
    // fades out.
    val icon = if (playerState.isPlaying) IconStyleLight.INSTANCE.Play else IconStyleLight.INSTANCE.Pause
    val contentDescription = if (playerState.isPlaying) "Play" else "Pause"
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .size(72.dp)
            .scale(scale.value)
            .alpha(alpha.value)
    ) {
        PlayPauseIconCircle(icon, contentDescription)
    }
}

/**
 * Needs a BoxScope for align; the white circle fills whatever size the caller's box sets, 72dp in
 * both callers here.
 */
@Composable
private fun BoxScope.PlayPauseIconCircle(icon: ImageVector, contentDescription: String) {
    Box(modifier = Modifier.fillMaxSize().background(Color.White, CircleShape))
    Icon(
        imageVector = icon,
        contentDescription = contentDescription,
        modifier = Modifier.align(Alignment.Center).size(32.dp),
        tint = Color.Black,
    )
}

/**
 * Recomposes whenever the player's subtitle state changes; a cue with no textAlignment passes
 * null, so Text keeps its default alignment.
 */
@Composable
fun Subtitles(
    modifier: Modifier = Modifier,
    player: MediaPlayer,
    backgroundModifier: Modifier = Modifier
        .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
        .padding(horizontal = 6.dp, vertical = 2.dp),
    textStyle: TextStyle = DefaultSubtitleTextStyle,
) {
    val subtitleState = player.subtitleState.collectAsState().value
    Box(modifier = modifier) {
        when (subtitleState) {
            is SubtitleState.NoSubtitles, null -> {
                // Keeps a 56dp placeholder so the space stays the same height when there are no
                // cues.
                Box(modifier = Modifier.height(56.dp))
            }
            is SubtitleState.WithCues -> {
                // Each cue gets its own box in the same parent, so cues with the same lineAnchor
                // are drawn on top of each other.
                subtitleState.subtitles.cues.forEach { cue ->
                    Box(modifier = backgroundModifier
                        .wrapContentSize()
                        .align(cue.lineAnchor.toComposeAlignment())) {
                        val annotatedString = buildAnnotatedString {
                            append(cue.text)
                        }
                        Text(
                            text = annotatedString,
                            style = textStyle,
                            textAlign = cue.textAlignment?.toComposeAlignment(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Tapping anywhere on the page goes to playerViewModel.onTap. Layers are drawn in order: the
 * thumbnail background, then the video surface, then the error screen or the indicator and
 * overlay.
 */
@Composable
fun SwipePlayerView(
    swipeVideoItem: SwipeVideoItem,
    playerViewModel: PlayerViewModel,
    showPlayer: Boolean,
    isScrubbingOrScrolling: Boolean = false,
    resizeMode: Int = 1,
    pausedIndicator: @Composable BoxScope.() -> Unit = {
        val uiState by playerViewModel.uiState.collectAsState()
        playerViewModel.playerState.collectAsState().value.player?.let { player ->
            val state = player.playerState.collectAsState().value
            // A zero-length enter tween makes the pause circle appear at once, while hiding it
            // uses the default fade; it stays hidden during scrubbing or scrolling.
            AnimatedVisibility(
                visible = !state.isPlaying && !isScrubbingOrScrolling,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(animationSpec = tween(durationMillis = 0)),
                exit = fadeOut(),
            ) {
                PausedIndicator()
            }
            // Drawn after the AnimatedVisibility, so the animated button sits on top of the static
            // pause circle.
            if (uiState.showPlayPauseButton) {
                PlayPauseButton(
                    playerState = state,
                    justPaused = uiState.justPaused,
                    onDone = { playerViewModel.onPlayPauseAnimationDone() },
                )
            }
        }
    },
    errorScreen: @Composable (SwipeViewState.Error) -> Unit,
    loading: @Composable () -> Unit,
    overlay: @Composable BoxScope.(SwipePlayerController, SwipeVideoItem) -> Unit,
) {
    // indication = null turns off the ripple, so a tap gives no visual feedback apart from
    // whatever the view model changes.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { playerViewModel.onTap() }
            .background(color = Color.Black, shape = RectangleShape)) {

        // Drawn even when showPlayer is false or there is no controller yet; a missing
        // firstFrameUrl becomes an empty string.
        ThumbnailBlurredBackground(swipeVideoItem.firstFrameUrl.orEmpty(), loading)

        if (showPlayer) {
            val playerController = playerViewModel.playerState.collectAsState().value.player
            playerController?.let { player ->
                val state = player.playerState.collectAsState().value
                ThumbnailVideoSurface(
                    imageUrl = swipeVideoItem.firstFrameUrl.orEmpty(),
                    controller = player,
                    videoAttachedToView = true,
                    resizeMode = resizeMode,
                )
                // If hasError is true but error is null, nothing is drawn above the surface: no
                // error screen, indicator or overlay.
                if (state.hasError) {
                    val error = state.error
                    if (error != null) {
                        errorScreen(SwipeViewState.Error(error))
                    }
                } else {
                    pausedIndicator()
                    overlay(player, swipeVideoItem)
                }
            }
        }
    }
}

/**
 * True when pageIndex is within fraction pages of either the target or the settled page. For
 * example, with targetPage 5, settledPage 3 and fraction 1, the windows are 4..6 and 2..4, so
 * pages 2 through 6 count. With fraction 0, only those two pages count.
 */
fun PagerState.isCurrentPageInRenderFraction(pageIndex: Int, fraction: Int): Boolean =
    pageIndex in (targetPage - fraction)..(targetPage + fraction) ||
        pageIndex in (settledPage - fraction)..(settledPage + fraction)

/**
 * Only geo-block and network errors get their own status; every other PlayerError shows as
 * SERVICE_UNAVAILABLE.
 */
fun PlayerError.toStatus(): Status = when (this) {
    is PlayerError.GeoBlockError -> Status.GEO_BLOCK
    is PlayerError.NetworkError -> Status.NETWORK_ERROR
    else -> Status.SERVICE_UNAVAILABLE
}
