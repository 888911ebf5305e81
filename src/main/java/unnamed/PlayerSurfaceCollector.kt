package unnamed

import android.content.Context
import android.view.Surface
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import se.norsazo.player.SwipePlayerController

/**
 * The swipe player's surface job (SelectionHandler kind 15, launched once the surface exists):
 * every frame rate that suits the playing video is applied to [surface], as renderVideoSurface
 * does for its own surfaces. [completion] is the continuation that the caller hands in; a new
 * job passes null.
 */
class PlayerSurfaceCollector(
    private val controller: SwipePlayerController,
    private val context: Context,
    private val surface: Surface,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.frameRate.collect { frameRate -> setSurfaceFrameRate(frameRate, context, surface) }
    }
}
