package app.content2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/**
 * The video screen's collector of the player's failures (VideoScreenContent's case 2 starts it
 * beside the player's surface): each state with an error (the first commit's TrackFlowCollector
 * default kind) brings the controller up, so that its top bar's back button stands over the
 * error screen.
 */
class PlayerStateErrorCollector(private val activity: VideoActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.playerManager.playerState.filter { it.hasError }
            .collect { activity.videoControllerViewModel.showController() }
    }
}
