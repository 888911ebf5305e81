/*
 * Feeds the player manager's event state into a VideoFlowCollector; invoke stays suspended until
 * that flow completes or the coroutine is cancelled.
 */
package app.content2

import kotlinx.coroutines.CoroutineScope
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

class CollectEventStateCoroutine(val activity: VideoActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val eventState = activity.playerManager.eventState
        eventState.collect(VideoFlowCollector(activity, 0))
    }
}
