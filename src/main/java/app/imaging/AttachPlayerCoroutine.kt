/*
 * Coroutine body that attaches the controller's player, if one exists, to the given activity.
 */
package app.imaging

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

class AttachPlayerCoroutine(val viewModel: PlaybackController, val activity: Activity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.player?.attach(activity)
    }
}
