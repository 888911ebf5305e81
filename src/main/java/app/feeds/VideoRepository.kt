package app.feeds

import viewmodels.VideoPlaylistResponse

/** The swipe feed's source of video playlists (VideoRemoteSource); each answers null on a failure. */
interface VideoRepository {
    /** `<bffUrl>/videoPlaylist/<key>/<value>`: a playlist, from its video [value] when given. */
    suspend fun loadVideoPlaylist(key: String, value: String?): VideoPlaylistResponse?

    /** `<bffUrl>/videoArticlePlaylist/<key>/<value>`, or `<bffUrl>/video/<value>` without a key. */
    suspend fun loadVideoArticlePlaylist(key: String?, value: String?): VideoPlaylistResponse?

    /** `<bffUrl>/videoFeed/<key>`. */
    suspend fun loadVideoFeed(key: String): VideoPlaylistResponse?
}

/** A path [segment] as the BFF's video paths take it: without its leading slash. */
internal fun pathSegment(segment: String): String = segment.removePrefix("/")
