/*
 * Suspend function object that, when invoked, attaches the activity's player manager to that same
 * activity.
 */
package app.content2

import kotlinx.coroutines.CoroutineScope
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

class AttachPlayerCoroutine(
    val activity: VideoActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val manager = activity.playerManager
        manager.attach(activity)
    }
}
