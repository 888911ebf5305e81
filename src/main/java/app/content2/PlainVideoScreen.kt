package app.content2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.callbacks.ActivityLambda
import app.colormap.ColorProvider
import app.colormap.ColorRepository
import app.settings.PlaybackSpeed
import app.ui3.ResourceHelpers
import se.norsazo.player.ui.screen.ButtonRow
import se.norsazo.player.ui.screen.ControllerConfiguration
import se.norsazo.player.ui.screen.ModalScreen
import se.norsazo.player.ui.screen.PlayerController
import se.norsazo.player.ui.screen.ProgressIndicators
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity
import unnamed.PlayerContent

/**
 * Stand-in (own code) for the first commit's VideoScreenContent, which can't build while its
 * top bar (`app/player/ui/ComposeContentLambda` case 16) and its collectors can't. It nests the
 * same first-commit composables in the same order: the theme of the colour map's brandElement and
 * surfaceOverlay (its default case, which starts LoadVideoCoroutine and its collectors), the
 * player's surface `PlayerContent` with its error screen and its player-view callback
 * (ActivityLambda 27) (case 2), and `PlayerController` with the configuration
 * of case 1 (picture-in-picture on, no autoplay setting), its own top bar, and as its progress
 * view the progress indicators and button row that `PlayerControlsContent` draws.
 */
@Composable
fun PlainVideoScreen(activity: VideoActivity) {
    // VideoScreenContent's collectors, in its order (the error collector is its case 2's).
    LaunchedEffect(activity) { LoadVideoCoroutine(activity)(this) }
    LaunchedEffect(activity) { VideoPlayerStateCollector(activity)(this) }
    LaunchedEffect(activity) { SettingsStateCollector(activity)(this) }
    LaunchedEffect(activity) { SubtitlePreferenceCollector(activity)(this) }
    LaunchedEffect(activity) { PlaybackSettingsCollector(activity)(this) }
    LaunchedEffect(activity) { PlayerStateErrorCollector(activity)(this) }
    val player = activity.playerManager
    val viewModel = activity.videoControllerViewModel
    val colors = activity.colorService
    // Without a cached colour map (a first start) the colours are transparent: the dark defaults stand.
    val defaults = darkColors()
    val theme = darkColors(
        primary = Color(ResourceHelpers.lookupLongColor("brandElement", colors).toULong()).takeIf { it.alpha > 0f } ?: defaults.primary,
        surface = Color((colors as ColorRepository).getColorLong("surfaceOverlay", "dark").toULong()).takeIf { it.alpha > 0f } ?: defaults.surface,
    )
    val configuration = remember { ControllerConfiguration(showSettingsAutoPlay = false, pipModeEnabled = true) }
    MaterialTheme(colors = theme) {
        PlayerContent(
            modifier = Modifier.fillMaxSize().background(Color.Black),
            player = player,
            onPlayerViewCreated = remember(activity) { ActivityLambda(27, activity) },
            controls = {
                PlayerController(player, configuration, viewModel, progressView = {
                    val state by player.playerState.collectAsState()
                    if (state.hasStarted() && !state.hasError) {
                        Column(Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
                            ProgressIndicators(player, viewModel)
                            val speeds = PlaybackSpeed.entries.map {
                                if (it.value == 1.0f) ModalScreen.PlaybackSpeed.PlaybackSpeedItem(it.value, "(Normal hastighet)")
                                else ModalScreen.PlaybackSpeed.PlaybackSpeedItem(it.value)
                            }
                            // The first commit leaves showPlaybackSpeed at its default (true): the speed button shows.
                            ButtonRow(player, playbackSpeedItems = speeds, videoControllerViewModel = viewModel)
                        }
                    }
                })
            },
        )
    }
}
