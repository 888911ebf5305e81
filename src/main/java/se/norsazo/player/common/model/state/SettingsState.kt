package se.norsazo.player.common.model.state

import se.norsazo.player.common.model.tracks.Track

/**
 * Counts alternate audio tracks whether selected or not.
 */
fun List<Track>.containsAlternateAudioDescribedTrack(): Boolean {
    return filterIsInstance<Track.AudioTrack>().any { it.isAlternateTrack && it.toPreferredAudio().isAudioDescribed }
}

/**
 * The video track must also be selected.
 */
fun List<Track>.hasSelectedSignInterpretedAlternateTrack(): Boolean {
    return filterIsInstance<Track.VideoTrack>().any { it.isSelected && it.isAlternateTrack && it.toPreferredVideo().isSignInterpreted }
}
