/*
 * Tracks whether the user is scrubbing and the position being scrubbed.
 */
package se.norsazo.player.ui.viewmodel

data class OverlayState(
    val isScrubbing: Boolean = false,
    val scrubbingPosition: Long = 0L
)
