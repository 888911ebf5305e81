/*
 * Fetches the swipe playlist from the repository, clears the loading flag, and then either reports
 * an error or turns the result into player tracks with analytics values for the starting video. It
 * runs on the coroutine that loadPlaylist launches, and it must clear loading so that a later
 * retryLoad can start again.
 */
package app.news.ui

import android.content.Context
import app.support.ComposeInternalUtils.toEventValues
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.tracks.MediaTrack

// Loads by playlist id first, then by playlist slug, then by section.
internal suspend fun SwipeFeedViewModel.fetchPlaylist(context: Context) {
    val res =
        if (!playlistId.isNullOrEmpty()) {
            videoPlaylistRepository.loadVideoFeed(playlistId)
        } else if (!playlistSlug.isNullOrEmpty()) {
            videoPlaylistRepository.loadVideoArticlePlaylist(sectionId, playlistSlug)
        } else if (sectionId != null) {
            videoPlaylistRepository.loadVideoPlaylist(sectionId, sectionSlug)
        } else {
            null
        }
    // Cleared before the null check, so both the error path and the success path leave the view
    // model ready for retryLoad.
    loading = false
    if (res == null) {
        onError()
    } else {
        playlistLoaded = true
        playlistInfo = res.statistics
        val mediaItems =
            res.videos.map { video ->
                NewsSwipeVideoItem(
                    MediaTrack.OnDemand(
                        video.svtId!!,
                        video.title?.text ?: "",
                        video.description?.text,
                        video.image.urlTemplate,
                    ),
                    video.aspectRatio,
                    video.firstFrameUrl,
                    video.shareUrl ?: "",
                    video.items,
                    video.itemsCollapsed,
                    video.itemsCompact,
                    video.helixCustomValues,
                )
            }
        // getOrNull keeps an out-of-range startIndex from throwing; in that case the start video
        // adds no helix values and only the playlist id is sent.
        val selected = mediaItems.getOrNull(res.startIndex)
        val helixValues = selected?.helixCustomValues?.toEventValues() ?: emptyList()
        val eventValues = listOf(EventValue("video-playlist-id", res.playlistId)) + helixValues

        setTracks(context, res.startIndex, mediaItems, eventValues)
    }
}
