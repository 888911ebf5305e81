package se.norsazo.player

import androidx.media3.common.MediaItem

import se.norsazo.player.common.model.tracks.MediaTrack

/**
 * Always yields OnDemand and carries over only mediaId.
 */
private fun MediaItem.toMediaTrack(): MediaTrack = MediaTrack.OnDemand(
    mediaId
)
