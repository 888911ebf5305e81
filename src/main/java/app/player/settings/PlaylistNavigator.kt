/*
 * Builds the two entry points into the video playlist: a PlayerFragment that carries its options
 * in an arguments bundle, and an Intent that starts VideoPlaylistActivity with similar extras. The
 * bundle keys match the ones PlaylistFragmentAccessor reads, so renaming a key in only one place
 * breaks the lookup.
 */
package app.player.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.v2.videoplaylist.VideoPlaylistActivity

class PlaylistNavigator {
    fun newInstance(
        playlistId: String? = null,
        svtId: String? = null,
        slug: String? = null,
        videoFeedSlug: String? = null,
        enablesPullToRefresh: Boolean = false,
        isEmbedded: Boolean = false,
        forceTextureView: Boolean = false
    ): PlayerFragment {
        // Null strings are stored as they are, and the boolean flags are always present, so the
        // readers' false fallback applies only when there are no arguments.
        return PlayerFragment().apply {
            arguments = (Bundle().apply {
                putString("playlist_id", playlistId)
                putString("svtId", svtId)
                putString("slug", slug)
                putString("videoFeedSlug", videoFeedSlug)
                putBoolean("enablesPullToRefresh", enablesPullToRefresh)
                putBoolean("isEmbedded", isEmbedded)
                putBoolean("forceTextureView", forceTextureView)
            })
        }
    }

    fun createIntent(
        activity: Context,
        playlistId: String? = null,
        svtId: String? = null,
        slug: String?,
        referrer: Referrer? = null,
        action: String = "",
        pushId: String? = null,
        topicId: String? = null
    ) = Intent(activity, VideoPlaylistActivity::class.java).apply {
        putExtra("playlist_id", playlistId)
        putExtra("svtId", svtId)
        putExtra("slug", slug)
        putExtra("referrer", referrer)
        // pushId, topicId and referrer go only into the intent and have no fragment argument
        // counterpart.
        putExtra("pushId", pushId)
        putExtra("topicId", topicId)
        // An empty action, which is the default, leaves the intent's action unset.
        action.takeIf(String::isNotEmpty)?.let { setAction(it) }
    }
}
