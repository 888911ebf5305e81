/*
 * Describes the player's state as either Initial, with an empty queue and fixed defaults, or
 * Active, built from a playback value, a non-empty queue and an index into it. The queue
 * navigation helpers on the interface all look up positions through mediaTrackAt. That method
 * turns any out-of-range index into MediaTrack.noMedia instead of throwing, so the next and
 * previous checks need no bounds logic of their own.
 */
package se.norsazo.player.common.model.state

import se.norsazo.player.common.model.tracks.AvailableTracks
import se.norsazo.player.common.model.tracks.MediaTrack

sealed interface PlayerState {
    val queue: List<MediaTrack>
    val videoDimension: VideoDimension
    val showShutter: Boolean
    val isLoading: Boolean
    val isActive: Boolean
    val isPlaying: Boolean
    val error: PlayerError?
    val hasError: Boolean
    val preferredRefreshRate: Float?
    val currentMediaIndex: Int
    val currentMedia: MediaTrack?

    fun mediaTrackAt(index: Int): MediaTrack {
        // Example: with a queue of three and currentMediaIndex 2, nextMediaItem asks for index 3
        // and gets noMedia, so hasNext returns false.
        return if (index in queue.indices) {
            queue[index]
        } else {
            MediaTrack.noMedia
        }
    }

    fun currentMediaItem(): MediaTrack = mediaTrackAt(this.currentMediaIndex)

    fun nextMediaItem(): MediaTrack = mediaTrackAt(this.currentMediaIndex + 1)

    fun currentMediaItemTracks(): AvailableTracks = currentMediaItem().tracks

    fun hasTracks(): Boolean {
        return currentMediaItemTracks().hasVideoAlt() ||
            currentMediaItemTracks().hasTextTracks() ||
            currentMediaItemTracks().hasAudioAlt()
    }

    fun previousMediaItem(): MediaTrack = mediaTrackAt(this.currentMediaIndex - 1)

    fun hasPrevious(): Boolean = !previousMediaItem().noMedia()

    fun hasNext(): Boolean = !nextMediaItem().noMedia()

    fun isLastMediaItem(): Boolean {
        // For Initial the queue is empty, so lastIndex is -1 while the index is 0, and this
        // returns false.
        return this.currentMediaIndex == queue.lastIndex
    }

    fun isFirstMediaItem(): Boolean {
        // The match is by svtId, not by position: if an earlier queue entry shares the current
        // item's svtId, the found index is the earlier one, and this returns false for the later
        // entry.
        val index = queue.indexOfFirst { it.svtId == currentMedia?.svtId }
        return this.currentMediaIndex == index
    }

    /**
     * Returns true once the state is Active and its playback is no longer pending.
     */
    fun hasStarted(): Boolean = this is Active && !inPendingState

    data object Initial : PlayerState {
        override val queue = emptyList<MediaTrack>()
        override val videoDimension = VideoDimension(0, 0)
        override val showShutter = true
        override val isLoading = false
        override val isActive = false
        override val isPlaying = false
        override val error = null
        override val hasError = false
        override val preferredRefreshRate: Float? = null
        override val currentMediaIndex = 0
        override val currentMedia = null
    }

    data class Active(
        val playback: Playback,
        override val queue: List<MediaTrack>,
        override val currentMediaIndex: Int,
        override val videoDimension: VideoDimension,
        override val showShutter: Boolean = true,
        override val isLoading: Boolean = false,
        override val error: PlayerError? = null,
        override val preferredRefreshRate: Float? = null,
        val ready: Boolean = false,
    ) : PlayerState {
        val inPendingState: Boolean
            get() = playback is Playback.Pending
        override val isActive: Boolean
            get() = true
        override val isPlaying: Boolean
            get() = playback is Playback.Playing
        /**
         * A recoverable error is still held in error but leaves hasError false.
         */
        override val hasError: Boolean
            get() = error != null && !error.isRecoverable
        override val currentMedia: MediaTrack
            get() = mediaTrackAt(currentMediaIndex)

        init {
            // These checks run on every construction and copy, so currentMedia of an Active state
            // is always a real queue entry and never noMedia.
            require(queue.isNotEmpty()) { "queue may not be empty" }
            require(currentMediaIndex in queue.indices) {
                "currentMediaIndex ($currentMediaIndex) is out of range of queue (size=${queue.size})"
            }
        }
    }
}
