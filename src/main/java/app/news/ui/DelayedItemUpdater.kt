/*
 * Three seconds after finding the item active while the player is playing, marks that item
 * inactive by writing a changed copy of its video state into the view model's state map.
 */
package app.news.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import se.norsazo.player.common.model.state.PlayerState

class DelayedItemUpdater(
    private val item: ItemState,
    private val playerState: PlayerState,
    private val viewModel: SwipeFeedViewModel,
    private val index: Int,
) {

    suspend operator fun invoke() {
        if (item.isActive && playerState.isPlaying) {
            delay(3000L)
            val videoState = viewModel.videoStateAt(index)
            val mutableViewState = viewModel.mutableViewState
            // The check runs only once, before the wait, so the item is cleared after the delay
            // even if playback has stopped meanwhile.
            val videoStates = mutableViewState.value.videoStates.toMutableMap()
            videoStates[index] = videoState.copy(isActive = false)
            mutableViewState.update { it.copy(videoStates = videoStates) }
        }
    }
}
