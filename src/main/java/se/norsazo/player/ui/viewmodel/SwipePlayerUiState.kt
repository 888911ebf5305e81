/*
 * Overlay flags for the play/pause button; both start false.
 */
package se.norsazo.player.ui.viewmodel

data class SwipePlayerUiState(
    val showPlayPauseButton: Boolean = false,
    val justPaused: Boolean = false,
)
