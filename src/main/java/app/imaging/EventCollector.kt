/*
 * Forwards every event from the player's event flow to onEvent, returning at once when no player
 * exists.
 */
package app.imaging

import kotlinx.coroutines.CoroutineScope

class EventCollector(val viewModel: PlaybackController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val events = viewModel.player?.eventState ?: return
        events.collect { viewModel.onEvent(it) }
    }
}
