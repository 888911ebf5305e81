/*
 * Binds one slot of a shared PlayerPool to the UI and sends tap, retry and subtitle actions to
 * that pool. playerState follows the pool's state flow, skipping nulls, and pairs each emission
 * with the controller at index. uiState holds the play/pause overlay flags, which onTap sets and
 * onPlayPauseAnimationDone clears.
 */
package se.norsazo.player.ui.viewmodel

import androidx.core.util.forEach
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import se.norsazo.player.PlayerPool
import se.norsazo.player.SwipePlayerController

class PlayerViewModel(val index: Int, val playerPool: PlayerPool) : ViewModel() {
    val playerState = playerPool.state
        .filterNotNull()
        .map { PlayerState(index = index, player = it.get(index)) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            PlayerState(index),
        )

    data class PlayerState(
        val index: Int = 0,
        val player: SwipePlayerController? = null,
    )

    private val _uiState = MutableStateFlow(SwipePlayerUiState())
    val uiState = _uiState.asStateFlow()

    fun onTap() {
        // Read before toggling, so justPaused is true when this tap pauses a playing player; a
        // missing player counts as not playing.
        val isPlaying = playerPool.getPlayer(index)?.playerState?.value?.isPlaying ?: false
        _uiState.update { it.copy(showPlayPauseButton = true, justPaused = isPlaying) }
        togglePlayback()
    }

    fun onPlayPauseAnimationDone() {
        _uiState.update { it.copy(showPlayPauseButton = false) }
    }

    fun retry() = playerPool.retry(index)

    fun togglePlayback() {
        playerPool.getPlayer(index)?.togglePlayback()
    }

    fun toggleSubtitles() {
        // Toggles every pooled player, not only this index.
        playerPool.allPlayers().forEach { _, player ->
            player.toggleSubtitles()
        }
    }

    companion object {
        fun provideFactory(playerPool: PlayerPool, index: Int): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    modelClass: Class<T>,
                    extras: CreationExtras
                ): T {
                    // Ignores modelClass and always builds a PlayerViewModel.
                    return PlayerViewModel(index, playerPool) as T
                }
            }
    }
}
