package app.content2

import kotlinx.coroutines.CoroutineScope
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/**
 * The video screen's collector of the player's state (VideoScreenContent starts it after
 * LoadVideoCoroutine): each state's video size sets the controller's picture-in-picture aspect
 * ratio (VideoFlowCollector 3).
 */
class VideoPlayerStateCollector(private val activity: VideoActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.playerManager.playerState.collect(VideoFlowCollector(activity, 3))
    }
}
