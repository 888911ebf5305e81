package app.video

import android.content.Context
import android.content.Intent
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.v2.videoplaylist.VideoPlaylistActivity

/**
 * The video playlist id in a link, by the backend config's `videoPlaylistIdRegex` (its first
 * group that matched); null when there is no pattern or the link is no playlist's.
 */
fun String.getVideoPlaylistIdAndClipId(videoPlaylistIdPatternString: String?): String? =
    videoPlaylistIdPatternString?.toRegex()?.find(this)?.groupValues?.drop(1)?.firstOrNull { it.isNotEmpty() }

/** Whether the link is a video or audio page, by the backend config's `videoRegex`. */
fun String.isVideoOrAudioUrl(videoPatternString: String?): Boolean =
    videoPatternString?.toRegex()?.containsMatchIn(this) == true

/**
 * The video playlist screen for a push, with the extras that VideoPlaylistActivity reads.
 */
fun videoPlaylistIntent(
    context: Context,
    videoPlaylistId: String? = null,
    initialAbsolutePath: String?,
    referrer: Referrer,
    pushSource: String,
    pushId: String?,
    topicId: String?,
): Intent = Intent(context, VideoPlaylistActivity::class.java)
    .putExtra("playlist_id", videoPlaylistId)
    .putExtra("initialAbsolutePath", initialAbsolutePath)
    .putExtra("referrer", referrer)
    .putExtra("source", pushSource)
    .putExtra("pushId", pushId)
    .putExtra("topicId", topicId)
