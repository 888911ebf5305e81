/*
 * Collects the fragment's view model state until the launching coroutine is cancelled, handing
 * values to a MultiCollector built with 12 and the fragment.
 */
package app.player.settings

import app.compose2.MultiCollector
import kotlinx.coroutines.CoroutineScope

class PlayerStateCollector(private val fragment: PlayerFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.state
            .collect(MultiCollector(12, fragment))
    }
}
