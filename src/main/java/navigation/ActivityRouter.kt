package navigation

import android.content.Context
import android.content.Intent
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity
import unnamed.UrlHandler
import viewmodels.MediaModule

/**
 * The [Router] that starts the screens from [context]: a link by the config's resolvers (a video
 * link the video playlist screen, other content the article page), a media module's video in the
 * video screen.
 */
class ActivityRouter(val context: Context) : Router {

    /** A link that a content item names, opened as a page's link. */
    fun openUrl(url: String) = UrlHandler.route(context, url, Referrer("app://feed"), "feed")

    /** The video screen for the module's video (the caller checks that it has one). */
    fun openMedia(mediaModule: MediaModule) =
        context.startActivity(Intent(context, VideoActivity::class.java).putExtra("VIDEO_ID", mediaModule.video?.svtId))
}
