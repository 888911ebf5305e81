package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.video.getVideoPlaylistIdAndClipId
import app.video.isVideoOrAudioUrl
import app.video.videoPlaylistIntent
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity

/**
 * Opens a link by the backend config's resolvers, which the config fetch stores: a video
 * playlist's link or a video or audio page opens the video playlist screen, any other link the
 * article page.
 */
object UrlHandler {
    /** Opens [url]; a link from a web page is its own referrer. */
    @JvmStatic
    @JvmOverloads
    fun route(context: Context, url: String, referrer: Referrer = Referrer(url), source: String = "web:link") =
        context.startActivity(intentFor(context, url, referrer, source))

    /** The screen for [url]: a playlist id match wins, then a video or audio page, else content. */
    fun intentFor(context: Context, url: String, referrer: Referrer, source: String): Intent {
        val preferences = context.getSharedPreferences(context.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE)
        val playlistId = url.getVideoPlaylistIdAndClipId(preferences.getString("bffConfigVideoPlaylistIdRegexKey", null))
        return if (playlistId != null || url.isVideoOrAudioUrl(preferences.getString("bffConfigVideoRegexKey", null))) {
            videoPlaylistIntent(context, playlistId, Uri.parse(url).path, referrer, source, null, null)
        } else {
            ContentActivity.createIntent(context, url, referrer, source)
        }
    }
}
