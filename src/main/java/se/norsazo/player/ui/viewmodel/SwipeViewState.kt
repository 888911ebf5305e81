/*
 * Models the swipe screen as loading, error, or a loaded list of swipe items, each keeping a page
 * index. copyWithPage moves the page without the caller needing to know which state is active.
 */
package se.norsazo.player.ui.viewmodel

import se.norsazo.player.common.model.state.PlayerError
import se.norsazo.player.common.model.tracks.SwipeItem

sealed interface SwipeViewState {

    /**
     * Null unless items are loaded; then currentPage must be a valid index into mediaItems.
     */
    val currentItem: SwipeItem? get() = (this as? SwipeState)?.run { this.mediaItems[this.currentPage] }

    val currentPage: Int
    fun copyWithPage(page: Int): SwipeViewState

    data class Loading(override val currentPage: Int = 0) : SwipeViewState {
        override fun copyWithPage(page: Int) = this.copy(currentPage = page)
    }

    data class Error(
        val playerError: PlayerError? = null,
        override val currentPage: Int = 0,
    ) : SwipeViewState {
        override fun copyWithPage(page: Int) = this.copy(currentPage = page)
    }

    data class SwipeState(
        val mediaItems: List<SwipeItem> = emptyList(),
        override val currentPage: Int,
    ) : SwipeViewState {
        override fun copyWithPage(page: Int) = this.copy(currentPage = page)
    }
}
