/*
 * Extensions that build updated copies of an Active state, for selecting audio, video or text
 * tracks, replacing the current item's svtId and storing a thumbnail bitmap. Each one rebuilds the
 * current item's AvailableTracks or MediaTrack and writes it into a mutable copy of the queue. It
 * goes at the first position whose svtId equals the current item's. Each then returns copy(queue =
 * ...), which leaves currentMediaIndex and the rest of the state unchanged. All four track
 * selectors pass their result through updateTracksForItem.
 */
@file:JvmName("PlayerStateKt")

package se.norsazo.player.common.model.state

import android.graphics.Bitmap
import se.norsazo.player.common.model.tracks.AvailableTracks
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.common.model.tracks.Thumbnail
import se.norsazo.player.common.model.tracks.Track

fun PlayerState.Active.activeAudioTrack(track: Track): PlayerState.Active {
    // Every audio track equal to track becomes selected, and all the others are deselected.
    val audioTrackTracks =
        currentMediaItemTracks().audioTracks.map {
            it.copy(isSelected = it == track)
        }

    val updatedTracks = currentMediaItemTracks().copy(audioTracks = audioTrackTracks)

    return this.updateTracksForItem(updatedTracks)
}

fun PlayerState.Active.activeVideoTrack(track: Track.VideoTrack): PlayerState.Active {
    val videoTracks =
        currentMediaItemTracks().videoTracks.map {
            // Besides the selection flag, every video track takes the chosen track's
            // videoFormatList.
            it.copy(
                isSelected = it == track,
                videoFormatList = track.videoFormatList,
            )
        }

    val updatedTracks = currentMediaItemTracks().copy(videoTracks = videoTracks)

    return this.updateTracksForItem(updatedTracks)
}

fun PlayerState.Active.activeTextTrack(track: Track): PlayerState.Active {
    val textTracks =
        currentMediaItemTracks().textTracks.map {
            // Text tracks are matched by id only, not by full equality as audio tracks are.
            it.copy(isSelected = it.id == track.id)
        }

    val updatedTracks = currentMediaItemTracks().copy(textTracks = textTracks)
    return this.updateTracksForItem(updatedTracks)
}

fun PlayerState.Active.activeTextTrackById(id: String?): PlayerState.Active {
    val textTracks =
        currentMediaItemTracks().textTracks.map {
            // An id that matches no text track leaves all of them deselected.
            it.copy(isSelected = it.id == id)
        }

    val updatedTracks = currentMediaItemTracks().copy(textTracks = textTracks)
    return this.updateTracksForItem(updatedTracks)
}

fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    val index = indexOfFirst(predicate)
    // Turns the -1 that indexOfFirst returns for no match into null.
    return if (index >= 0) index else null
}

fun PlayerState.Active.updateCurrentMediaTrackId(svtId: String?): PlayerState.Active {
    val updatedQueue = queue.toMutableList()

    var updatedMediaTrack = currentMediaItem()

    // A null svtId skips the update, but a new Active with a copied queue is still returned.
    svtId?.let {
        // The slot is found by the current item's old svtId. Only OnDemand and Channel items get
        // the new id; other kinds are written back unchanged.
        updatedQueue.indexOfFirst { it.svtId == updatedMediaTrack.svtId }.takeIf { it >= 0 }?.also { index ->
            updatedMediaTrack =
                when (updatedMediaTrack) {
                    is MediaTrack.OnDemand -> {
                        (updatedMediaTrack as MediaTrack.OnDemand)
                            .copy(svtId = svtId)
                    }
                    is MediaTrack.Channel -> {
                        (updatedMediaTrack as MediaTrack.Channel)
                            .copy(svtId = svtId)
                    }
                    else -> updatedMediaTrack
                }
            updatedQueue[index] = updatedMediaTrack
        }
    }
    return this.copy(queue = updatedQueue)
}

fun PlayerState.Active.updateThumbnailForMediaTrackId(bitmap: Bitmap): PlayerState.Active {
    val updatedQueue = queue.toMutableList()
    var updatedMediaTrack = currentMediaItem()

    updatedQueue.indexOfFirst { it.svtId == updatedMediaTrack.svtId }.takeIf { it >= 0 }?.also { index ->
        if (updatedMediaTrack is MediaTrack.OnDemand) {
            val onDemand = updatedMediaTrack
            // An existing thumbnail keeps its grid and timing and only takes the new bitmap and
            // its size. Without one, a 1x1 grid with a zero interval is created.
            val thumbnail =
                onDemand.thumbnail?.copy(
                    thumbnailHeight = bitmap.height,
                    thumbnailWidth = bitmap.width,
                    bitmap = bitmap
                ) ?: Thumbnail(
                    columns = 1,
                    rows = 1,
                    thumbnailHeight = bitmap.height,
                    thumbnailWidth = bitmap.width,
                    timeBetweenPicturesInMillis = 0,
                    bitmap = bitmap
                )
            updatedMediaTrack = onDemand.copy(thumbnail = thumbnail)
        }
        // Items that are not OnDemand are stored back as they were.
        updatedQueue[index] = updatedMediaTrack
    }

    return this.copy(queue = updatedQueue)
}

fun PlayerState.Active.updateTracksForItem(tracks: AvailableTracks): PlayerState.Active {
    val updatedQueue = queue.toMutableList()

    var updatedMediaTrack = currentMediaItem()

    updatedQueue.indexOfFirst { it.svtId == updatedMediaTrack.svtId }.takeIf { it >= 0 }
        ?.also { index ->
            updatedMediaTrack =
                when (updatedMediaTrack) {
                    is MediaTrack.OnDemand -> {
                        // Only OnDemand and Channel items receive the new tracks; other kinds are
                        // left as they are.
                        updatedMediaTrack.copy(tracks = tracks)
                    }
                    is MediaTrack.Channel -> {
                        updatedMediaTrack.copy(tracks = tracks)
                    }
                    else -> updatedMediaTrack
                }

            updatedQueue[index] = updatedMediaTrack
        }
    return this.copy(queue = updatedQueue)
}
