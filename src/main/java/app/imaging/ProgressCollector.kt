/*
 * Passes each distinct non-null progress value from the player to onProgress together with the one
 * before it.
 */
package app.imaging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class ProgressCollector(val viewModel: PlaybackController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Null until the first emission, so the first onProgress call gets no previous value.
        var lastProgress: Any? = null
        viewModel.player?.progressState?.filterNotNull()?.distinctUntilChanged()?.collect { progress ->
            viewModel.onProgress(progress, lastProgress)
            lastProgress = progress
        }
    }
}
