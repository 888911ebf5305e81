package app.news.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.colormap.ColorProvider
import app.player.settings.PlaybackPreferencesViewModel
import app.player.settings.showPlayerSettingsSheet
import preferences.preferenceKey
import se.norsazo.player.SwipePlayerController
import se.norsazo.player.common.model.tracks.SwipeVideoItem
import se.norsazo.player.ui.screen.SwipePlayerScreenLambda1809277619
import se.norsazo.player.ui.screen.SwipePlayerView
import se.norsazo.player.ui.screen.TimeBarProgressView
import se.norsazo.player.ui.screen.isCurrentPageInRenderFraction
import se.norsazo.player.ui.screen.toStatus
import se.norsazo.player.ui.viewmodel.PlayerViewModel
import se.norsazo.player.ui.viewmodel.SwipeViewState
import se.norsazo.player.ui.widgets.PlayerErrorScreen
import se.norsazo.player.ui.widgets.Status

/**
 * Stand-in (own code) for the screen around the swipe feed's pages, `SwipePlayerComposables.SwipePlayerScreen`
 * (with its overlay `SwipePlayerScreenContent`), while it can't build: the view model's state, a
 * vertical pager that a swipe or a video's end moves, each page the first commit's `SwipePlayerView` with the
 * video's title and text and the player's time bar as its overlay, the close button, the settings
 * button that opens the first commit's settings sheet (PlainSwipeSettings), and the failed load
 * with its retry. Goes when those files come in.
 */
@Composable
fun PlainSwipeFeed(viewModel: SwipeFeedViewModel, preferences: PlaybackPreferencesViewModel, colors: ColorProvider, onClose: () -> Unit) {
    val state by viewModel.state.collectAsState()
    val players by viewModel.playerPool.state.collectAsState(null)
    val context = LocalContext.current
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        when (val current = state) {
            is SwipeViewState.Loading -> SwipePlayerScreenLambda1809277619()
            is SwipeViewState.Error -> Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("Videorna kunde inte laddas", color = Color.White)
                TextButton(onClick = { viewModel.retryLoad(context.applicationContext) }) { Text("Försök igen") }
            }
            is SwipeViewState.SwipeState -> {
                val pagerState = rememberPagerState(initialPage = viewModel.initialIndex) { current.mediaItems.size }
                LaunchedEffect(pagerState) { viewModel.setPagerState(pagerState) }
                // As the first commit's pager: a video that ends (autoplay on) moves to the next page; after the last one the screen closes.
                LaunchedEffect(pagerState) {
                    viewModel.scrollToNextPage.collect {
                        if (pagerState.currentPage + 1 < pagerState.pageCount) launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } else onClose()
                    }
                }
                VerticalPager(pagerState, Modifier.fillMaxSize(), beyondViewportPageCount = 1) { page ->
                    val item = current.mediaItems[page] as? SwipeVideoItem ?: return@VerticalPager
                    // Each page as the first commit's SwipePlayerContent draws it: the page's
                    // PlayerViewModel over the pool and SwipePlayerView (thumbnail, video surface,
                    // tap to pause or play, the player's error screen).
                    val playerViewModel = androidx.lifecycle.viewmodel.compose.viewModel<PlayerViewModel>(key = page.toString(), factory = PlayerViewModel.provideFactory(viewModel.playerPool, page))
                    SwipePlayerView(
                        swipeVideoItem = item,
                        playerViewModel = playerViewModel,
                        showPlayer = pagerState.isCurrentPageInRenderFraction(page, 1),
                        errorScreen = { error -> PlayerErrorScreen(error.playerError?.toStatus() ?: Status.SERVICE_UNAVAILABLE) { playerViewModel.retry() } },
                        loading = {},
                    ) { player, video ->
                        Column(Modifier.align(Alignment.BottomStart).padding(start = 16.dp, end = 16.dp, bottom = 64.dp)) {
                            Text(video.track.title, color = Color.White, style = MaterialTheme.typography.titleLarge)
                            video.track.subtitle?.let { Text(it, color = Color.White) }
                        }
                        // The player's time bar, where the app's overlay (SwipePlayerScreenContent) puts it.
                        Box(Modifier.align(Alignment.BottomCenter).windowInsetsPadding(WindowInsets.navigationBars).padding(bottom = 4.dp)) {
                            TimeBarProgressView(Modifier, PaddingValues(horizontal = 18.dp, vertical = 10.dp), viewModel, player)
                        }
                    }
                }
                players?.get(pagerState.currentPage)?.let { PlainSwipeSettings(viewModel, it, preferences, colors) }
            }
        }
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopStart).statusBarsPadding()) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Stäng", tint = Color.White)
        }
    }
}

/**
 * The swipe screen's settings (SwipePlayerScreenContent's, for the current page's player): the
 * settings button, the first commit's sheet (`showPlayerSettingsSheet`) with the player's tracks,
 * and the stored autoplay choice handed to the player and its event value (AutoplaySettingSaver).
 */
@Composable
private fun BoxScope.PlainSwipeSettings(
    viewModel: SwipeFeedViewModel,
    player: SwipePlayerController,
    preferences: PlaybackPreferencesViewModel,
    colors: ColorProvider,
) {
    val settingsVisible = rememberSaveable { mutableStateOf(false) }
    val tracks = player.playerState.collectAsState().value.currentMediaItemTracks()
    val autoplay = preferences.enabled.collectAsState()
    LaunchedEffect(autoplay.value, player) { AutoplaySettingSaver(player, viewModel, autoplay)() }
    IconButton(onClick = { settingsVisible.value = true }, modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding()) {
        Icon(Icons.Default.Settings, contentDescription = "Inställningar", tint = Color.White)
    }
    showPlayerSettingsSheet(
        settingsVisible, tracks.hasTextTracks(), colors, preferences, tracks.textTracks, tracks.audioTracks,
        { speed -> preferences.setPlaybackSpeed(speed.value); player.setPlayerSettings(playbackSpeed = speed.value) },
        { key -> tracks.textTracks.find { preferenceKey(it.toPreferredText()) == key }?.let { player.preferredTextLanguage(it) } },
        { key -> tracks.audioTracks.find { preferenceKey(it.toPreferredAudio()) == key }?.let { player.preferredAudioLanguage(it) } },
    )
}
