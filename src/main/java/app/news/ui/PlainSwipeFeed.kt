package app.news.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import se.norsazo.player.ui.viewmodel.SwipeViewState

/**
 * Stand-in (own code) for the swipe screen, `SwipePlayerComposables.SwipePlayerScreen` with the
 * player's `ui/screen/SwipePlayerScreen`, while they can't build (they need the player's widgets,
 * its settings sheet and Compose internals): the view model's state, a vertical pager of the
 * playlist's videos (each page the player that the pool holds for it, with the video's title and
 * text), the close button, and the failed load with its retry. Goes when those files come in.
 */
@Composable
fun PlainSwipeFeed(viewModel: SwipeFeedViewModel, onClose: () -> Unit) {
    val state by viewModel.state.collectAsState()
    val players by viewModel.playerPool.state.collectAsState(null)
    val context = LocalContext.current
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        when (val current = state) {
            is SwipeViewState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
            is SwipeViewState.Error -> Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("Videorna kunde inte laddas", color = Color.White)
                TextButton(onClick = { viewModel.retryLoad(context.applicationContext) }) { Text("Försök igen") }
            }
            is SwipeViewState.SwipeState -> {
                val pagerState = rememberPagerState(initialPage = viewModel.initialIndex) { current.mediaItems.size }
                LaunchedEffect(pagerState) { viewModel.setPagerState(pagerState) }
                VerticalPager(pagerState, Modifier.fillMaxSize()) { page ->
                    val item = current.mediaItems[page] as? NewsSwipeVideoItem
                    val player = players?.get(page)
                    Box(Modifier.fillMaxSize()) {
                        AndroidView(
                            factory = { PlayerView(it).apply { useController = false } },
                            update = { view -> player?.setVideoView { view.player = it } },
                            modifier = Modifier.fillMaxSize(),
                        )
                        Column(Modifier.align(Alignment.BottomStart).padding(16.dp)) {
                            Text(item?.track?.title.orEmpty(), color = Color.White, style = MaterialTheme.typography.titleLarge)
                            item?.track?.subtitle?.let { Text(it, color = Color.White) }
                        }
                    }
                }
            }
        }
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopStart).statusBarsPadding()) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Stäng", tint = Color.White)
        }
    }
}
