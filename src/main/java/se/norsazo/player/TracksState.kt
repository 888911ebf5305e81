/*
 * Pairs a queue with an index, and currentPlayingItem returns null when the index is out of range.
 */
package se.norsazo.player

import se.norsazo.player.common.model.tracks.MediaTrack

data class TracksState(val currentPlayingIndex: Int, val tracks: List<MediaTrack>) {
    fun currentPlayingItem(): MediaTrack? =
        tracks.getOrNull(currentPlayingIndex)
}
