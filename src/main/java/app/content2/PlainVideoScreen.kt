package app.content2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import se.norsazo.player.common.model.state.Playback
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.ProgressState
import se.norsazo.player.ui.widgets.ToComposable
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/**
 * Stand-in (own code) for the first commit's VideoScreenContent while the player's controller
 * (`ui/screen/PlayerControllerKt`), its surface (`unnamed/PlayerSurfacesKt`, not in the first
 * commit) and `ComposeContentLambda` can't build. Like VideoScreenContent's first case it starts
 * LoadVideoCoroutine, which plays the intent's video; it shows the player's state in words with the position, and a
 * player error as the first commit's error screen (`ui/widgets/ErrorView`), whose retry loads the
 * video again.
 */
@Composable
fun PlainVideoScreen(activity: VideoActivity) {
    LaunchedEffect(activity) { LoadVideoCoroutine(activity)(this) }
    val state by activity.playerManager.playerState.collectAsState()
    val progress by activity.playerManager.progressState.collectAsState()
    val error = state.error
    if (error != null) {
        error.ToComposable { activity.lifecycleScope.launch(block = LoadVideoCoroutine(activity)) }
        return
    }
    Column(
        modifier = Modifier.fillMaxSize().background(Color.Black).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val media = state.currentMedia
        if (media != null) Text(media.title.ifBlank { media.svtId }, color = Color.White)
        Text(
            when {
                state !is PlayerState.Active -> "Startar"
                state.isLoading -> "Laddar"
                (state as PlayerState.Active).playback is Playback.Pending -> "Inte startad"
                state.isPlaying -> "Spelar"
                else -> "Pausad"
            },
            color = Color.White,
        )
        if (progress is ProgressState.WithMedia) {
            Text("${time(progress.progressMillis())} / ${time(progress.durationMillis ?: 0L)}", color = Color.White)
        }
    }
}

private fun time(millis: Long) = "%d:%02d".format(millis / 60_000, millis / 1000 % 60)
