package se.norsazo.player

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.updateAndGet
import se.norsazo.player.common.model.Video
import se.norsazo.player.common.model.retryMillis
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.settings.updatePlayingState
import se.norsazo.player.settings.updateQueueItem

/**
 * Updates the queue item of the given track with the fetched video and, for a started live stream,
 * hands the updated queue to the player.
 */
internal fun updatePlayerStateForTrack(
	manager: PlayerManager,
	track: MediaTrack,
	video: Video,
	player: CompositePlayer,
): PlayerState {
	// updateAndGet may rerun this lambda under contention, so handleQueue can be called more than
	// once.
	return manager.playerStateLocal.updateAndGet {
		when (it) {
			// Initial has no queue, so the state stays unchanged and nothing reaches the player.
			PlayerState.Initial -> it
			is PlayerState.Active -> {
				val updated = updatePlayingState(it, video, updateQueueItem(it.queue.toMutableList(), track.svtId, video))
				if (video.hasStartedLive()) {
					player.handleQueue(updated.currentMediaIndex, updated.queue)
				}
				updated
			}
		}
	}
}

/**
 * While in pending state, keeps fetching the video of the current media item and updating the player state
 * until the video is past its deadline.
 */
internal suspend fun retryForNotStartedWhenCasting(manager: PlayerManager, inPendingState: Boolean) {
	while (inPendingState) {
		val mediaItem = manager.playerStateLocal.value.currentMediaItem()
		val video = manager.videoReferenceService.getVideo(mediaItem.svtId)?.also {
			manager.playerHolder.useBlocking { player -> updatePlayerStateForTrack(manager, mediaItem, it, player) }
		}
		// Exits only when the fetched video is past its deadline; a null video keeps retrying.
		if (video?.isPastDeadline() == true) {
			break
		}
		delay(video.retryMillis())
	}
}
