/*
 * Waits for the player's state flow to report an error, then either gives up for good or releases
 * the player and recreates it after half a second, counting each retry on the shared controller.
 * The retry count lives on the controller, so it carries over between runs of this coroutine.
 */
package app.imaging

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import se.norsazo.player.common.model.state.PlayerState

class PlaybackRetryCoroutine(val viewModel: PlaybackController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Waits for the player to report an error before retrying
        viewModel.player?.playerState?.filter { it.hasError }?.first()
        // With no player or state flow the safe-call chain yields null right away, and the retry
        // logic below still runs.
        val retryCount = viewModel.retryCount
        val svtId = viewModel.svtId
        // Counts 0 and 1 lead to a retry, so at most two recreations follow errors before the
        // player is released and isBuffering is set.
        if (retryCount >= 2) {
            Log.d("VideoPreviewCache", "All retries exhausted for acmeId=$svtId, giving up")
            viewModel.isBuffering.value = true
            PlaybackController.release(viewModel)
            return
        }
        viewModel.retryCount = retryCount + 1
        Log.d("VideoPreviewCache", "Error detected for acmeId=$svtId, retry ${viewModel.retryCount}/2")
        // NonCancellable keeps release, wait and recreation together even if this coroutine is
        // cancelled in between.
        withContext(NonCancellable) {
            PlaybackController.release(viewModel)
            delay(500)
            PlaybackController.createPlayer(viewModel)
        }
    }
}
