/*
 * Shows a full-screen, vertically swiped video feed that is driven by SwipeViewModel.
 * SwipePlayerScreen loads the playlist once, then shows an error screen, the loading content or
 * SwipePlayerContent, depending on the view model's state. SwipePlayerContent builds a
 * VerticalPager and gives each page its own PlayerViewModel, built from the shared player pool and
 * that page's index. The pager state is handed to the view model, and the view model's
 * scrollToNextPage events move the pager forward. The default overlay pairs subtitles with
 * TimeBarProgressView, whose scrub callbacks report to the view model and pause, seek and resume
 * the player.
 */
package se.norsazo.player.ui.screen

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.tracks.SwipeItem
import se.norsazo.player.common.model.tracks.SwipeVideoItem
import se.norsazo.player.ui.utils.timeString
import se.norsazo.player.ui.viewmodel.PlayerViewModel
import se.norsazo.player.ui.viewmodel.SwipeViewModel
import se.norsazo.player.ui.viewmodel.SwipeViewState
import se.norsazo.player.ui.widgets.PlayerErrorScreen
import se.norsazo.player.ui.widgets.ProgressBar
import se.norsazo.player.ui.widgets.Status
import se.norsazo.player.ui.widgets.TimeBarProgress

/**
 * Pages are counted over every SwipeItem, but only SwipeVideoItem pages draw anything.
 */
@Composable
fun SwipePlayerContent(
    swipeViewModel: SwipeViewModel,
    swipeVideoItems: List<SwipeItem>,
    pagerFlingBehavior: @Composable (PagerState) -> TargetedFlingBehavior = { flingBehavior(it) },
    surfaceType: Int,
    errorScreen: @Composable (error: SwipeViewState.Error) -> Unit,
    loading: @Composable () -> Unit,
    overlay: @Composable (BoxScope.(player: MediaPlayer, item: SwipeVideoItem, page: Int) -> Unit),
) {
    // The scroll animation runs in its own coroutine, so the collector below is not held for the
    // 600 ms animation and can take the next event at once.
    val coroutineScope = rememberCoroutineScope()
    // Reading the scrubbing flag here makes every composed page recompose when scrubbing starts or
    // stops.
    val overlayStateDelegate by swipeViewModel.overlayState.collectAsState()
    val swipeIndex = swipeViewModel.initialIndex
    // initialPage is only used when the pager state is first created, so later changes to
    // initialIndex do not move the pager; the page count follows the current list size.
    val pagerState = rememberPagerState(initialPage = swipeIndex) { swipeVideoItems.size }
    val dispatcher = LocalOnBackPressedDispatcherOwner.current
    LaunchedEffect(Unit) {
        // Advance to the next page, or leave the screen after the last one
        swipeViewModel.scrollToNextPage.collect {
            // For example, with 5 pages on page 3, nextPage is 4 and the pager scrolls; on page 4,
            // nextPage is 5, which fails the check, so back is pressed.
            val nextPage = pagerState.currentPage + 1
            if (nextPage < pagerState.pageCount) {
                coroutineScope.launch {
                    pagerState.animateScrollToPage(nextPage, animationSpec = tween(600))
                }
            } else {
                // If there is no back dispatcher owner, the event does nothing.
                dispatcher?.onBackPressedDispatcher?.onBackPressed()
            }
        }

    }
    // The view model gets the same remembered pager state once for this composition.
    LaunchedEffect(Unit) {
        swipeViewModel.setPagerState(pagerState)
    }
    Box(Modifier.fillMaxSize()) {
        // A swipe pages on (the app's hint asks for one: "SVEP UPP FÖR FLER VIDEOS"; the fling behavior and the
        // host's pull-to-refresh act only on a user's scroll), as does a video's end.
        // Composing one page beyond each side keeps the neighbouring page ready before the scroll
        // reaches it.
        VerticalPager(
            pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1,
            flingBehavior = pagerFlingBehavior(pagerState),
            userScrollEnabled = true
        ) { index: Int ->
            val item = swipeVideoItems[index]
            // The page stays blank, yet it can still be scrolled to because it counts toward
            // pageCount.
            if (item !is SwipeVideoItem) return@VerticalPager
            val isCurrentPage = pagerState.isCurrentPageInRenderFraction(index, 1)
            // Scrolling is reported to the player view the same way as scrubbing.
            val isScrubbing = overlayStateDelegate.isScrubbing || pagerState.isScrollInProgress
            // Keying by index gives each page a separate PlayerViewModel; returning to an index
            // reuses that page's instance.
            val playerViewModel = viewModel<PlayerViewModel>(
                key = index.toString(),
                factory = PlayerViewModel.provideFactory(swipeViewModel.playerPool, index)
            )
            SwipePlayerView(
                swipeVideoItem = item,
                playerViewModel = playerViewModel,
                showPlayer = isCurrentPage,
                isScrubbingOrScrolling = isScrubbing,
                resizeMode = surfaceType,
                errorScreen = errorScreen,
                loading = loading,
                overlay = { player, item -> overlay(player, item, index) }
            )
        }
    }
}

/**
 * Fills the window with a gradient and swaps its content by SwipeViewState; every slot has a
 * default that can be overridden.
 */
@Composable
fun SwipePlayerScreen(
    swipeViewModel: SwipeViewModel,
    surfaceType: Int = 1,
    pagerFlingBehavior: @Composable (PagerState) -> TargetedFlingBehavior = { flingBehavior(it) },
    backgroundContent: @Composable BoxScope.() -> Unit = {},
    errorScreen: @Composable (error: SwipeViewState.Error) -> Unit = { error ->
        val ctx = LocalContext.current
        val status = error.playerError?.toStatus() ?: Status.SERVICE_UNAVAILABLE
        if (error.playerError == null) {
            // With no player error, the playlist itself failed, so the button reloads it; the
            // status falls back to SERVICE_UNAVAILABLE.
            PlayerErrorScreen(status = status, onClick = remember(swipeViewModel, ctx) {
                { swipeViewModel.loadPlaylist(ctx) }
            })
        } else {
            // With a player error, the button asks the view model to retry instead of reloading
            // the playlist.
            PlayerErrorScreen(status = status, onClick = remember(swipeViewModel) {
                { swipeViewModel.retry() }
            })
        }
    },
    loading: @Composable () -> Unit = {},
    overlay: @Composable (BoxScope.(player: MediaPlayer, item: SwipeVideoItem, page: Int) -> Unit) = { player, _, _ ->
        val overlayState = swipeViewModel.overlayState.collectAsState().value
        if (!overlayState.isScrubbing) {
            // Subtitles are hidden while scrubbing and sit 64 dp up, above the time bar.
            Subtitles(Modifier.align(Alignment.BottomCenter).padding(bottom = 64.dp), player)
        }
        TimeBarProgressView(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)),
            swipeViewModel = swipeViewModel,
            player = player
        )
    },
) {
    val ctx = LocalContext.current
    // Keyed on Unit, so the playlist loads once when the screen first composes, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        swipeViewModel.loadPlaylist(ctx)
    }
    val colorsList = listOf(Color.Black, Color(0f, 0f, 0.2f, 1f), Color.Black)
    // The gradient starts halfway down the window
    val gradientStart = LocalWindowInfo.current.containerSize.height * 0.5f
    // With a 2000 px window, the gradient starts at y = 1000 and runs black, dark blue, black to
    // the bottom of the box; everything above that point takes the first colour.
    Box(
        Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = colorsList,
                    startY = gradientStart
                ),
            )
    ) {
        // The state is collected here, so each new state swaps which slot is shown.
        when (val value = swipeViewModel.state.collectAsState().value) {
            is SwipeViewState.Error -> errorScreen(value)
            is SwipeViewState.Loading -> loading()
            is SwipeViewState.SwipeState -> {
                SwipePlayerContent(
                    swipeViewModel = swipeViewModel,
                    swipeVideoItems = value.mediaItems,
                    pagerFlingBehavior = pagerFlingBehavior,
                    surfaceType = surfaceType,
                    errorScreen = errorScreen,
                    loading = loading,
                    overlay = overlay
                )
            }
        }
        // It is composed after the state content, so it is drawn on top of it.
        backgroundContent()
    }
}

/**
 * The pager's default fling, with its snap animation shortened to 150 ms.
 */
@Composable
fun flingBehavior(pagerState: PagerState): TargetedFlingBehavior {
    val spec = tween<Float>(durationMillis = 150)
    return PagerDefaults.flingBehavior(state = pagerState, snapAnimationSpec = spec)
}

@Composable
fun TimeBarProgressView(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 10.dp),
    swipeViewModel: SwipeViewModel,
    player: MediaPlayer
) {
    val overlayState by swipeViewModel.overlayState.collectAsState()
    // The bar grows from 24 dp to 32 dp while scrubbing, and the change is animated.
    val progressSize by animateDpAsState(targetValue = if (overlayState.isScrubbing) 32.dp else 24.dp)

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        if (overlayState.isScrubbing) {
            // The position label only appears while scrubbing.
            TimeLabel(position = overlayState.scrubbingPosition, player = player)
        }
        // The callbacks are remembered against their keys so ProgressBar gets stable lambdas; each
        // move pauses the player before reporting the position, so playback does not advance under
        // the finger.
        ProgressBar(
            modifier = Modifier.height(progressSize),
            player = player,
            contentPadding = contentPadding,
            scrubberEnabledSize = 20.dp,
            onScrubStart = remember(swipeViewModel) { { pos: Long -> swipeViewModel.onScrubStart(pos) } },
            onScrubMove = remember(player, swipeViewModel) {
                { pos: Long ->
                    player.pause()
                    swipeViewModel.onScrubMove(pos)
                }
            },
            onScrubStop = remember(swipeViewModel, player) {
                { pos: Long ->
                    swipeViewModel.onScrubStop(pos)
                    // Seeking before resuming makes playback continue from the released position.
                    player.seekTo(pos)
                    player.resume()
                }
            },
            progress = { _, progress, _ ->
            val size by animateDpAsState(targetValue = if (overlayState.isScrubbing) 10.dp else 0.dp)
            TimeBarProgress(
                progress,
                0f,
                Modifier.height(size),
                playedColor = Color.White,
                unPlayedColor = Color.Gray,
                bufferedColor = Color.Gray
            )
        })
    }
}

@Composable
fun TimeLabel(
    modifier: Modifier = Modifier,
    position: Long,
    player: MediaPlayer
) {
    // Only the duration comes from the player; the position shown is the scrub position passed in.
    val progressState by player.progressState.collectAsState()

    // The Row always uses its own 16 dp top padding; the modifier parameter is applied to each of
    // the three Text children instead.
    Row(
        modifier = Modifier.padding(top = 16.dp)
    ) {
        Text(
            text = timeString(position),
            modifier = modifier,
            color = Color.White,
            style = MaterialTheme.typography.headlineSmall.copy(fontSize = 18.sp, fontWeight = FontWeight.Normal)
        )
        Text(
            text = " / ",
            modifier = modifier,
            color = Color.White,
            style = MaterialTheme.typography.headlineSmall.copy(fontSize = 18.sp, fontWeight = FontWeight.Normal)
        )
        // The duration is shown after the separator in a separate colour, giving "position /
        // duration".
        Text(
            text = timeString(progressState.durationMillis()),
            modifier = modifier,
            style = MaterialTheme.typography.headlineSmall.copy(
                color = Color(0x99F5F5F5),
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}
