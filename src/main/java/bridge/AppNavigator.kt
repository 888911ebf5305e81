/*
 * Turns the three listener actions into screen launches and analytics calls, casting the router to
 * ActivityRouter and the sink to AnalyticsTracker on every call, so any other implementation fails
 * with a ClassCastException. A video item opens the playlist screen for the given playlist id and
 * the item's svtId. A clickable opens its URL. A media module with a video goes to openMedia, and
 * one without a video is handed to the fullscreen photo screen.
 */
package bridge

import android.content.Intent
import app.tracking.AnalyticsTracker
import app.tracking.EventSink
import immutable.serializers.AppJson as ModuleSerializers
import navigation.ActivityRouter
import navigation.Router
import viewmodels.Clickable
import viewmodels.MediaModule
import viewmodels.VideoItem
import se.norsazo.svti.android.nyhetsapp.v2.gallery.FullscreenPhotoActivity
import se.norsazo.svti.android.nyhetsapp.v2.videoplaylist.VideoPlaylistActivity

internal class AppNavigator(
    val router: Router,
    val analytics: EventSink,
) : EventListener {

    override fun addRoute(videoPlaylistId: String, videoItem: VideoItem) {
        with(videoItem) {
            // Tracking runs before the screen starts, and only when the item carries a click
            // bundle.
            clickBundle?.let {
                (analytics as AnalyticsTracker).trackHelixBundle(it)
            }
            val activityRouter = router as ActivityRouter
            activityRouter.context.startActivity(
                VideoPlaylistActivity.createIntent(activityRouter.context, videoPlaylistId, videoItem.svtId, null)
            )
        }
    }

    override fun setHandler(clickable: Clickable) {
        with(clickable) {
            (router as ActivityRouter).openUrl(url)
            helixBundle?.let {
                (analytics as AnalyticsTracker).trackHelixBundle(it)
            }
        }
    }

    override fun setCallback(mediaModule: MediaModule) {
        mediaModule.video?.let {
            (router as ActivityRouter).openMedia(mediaModule)
        } ?: run {
            val activityRouter = router as ActivityRouter
            activityRouter.context.startActivity(
                Intent(
                    activityRouter.context,
                    FullscreenPhotoActivity::class.java
                ).apply {
                    putExtra("mediaModule", ModuleSerializers.json.encodeToString(MediaModule.serializer(), mediaModule))
                }
            )
        }
    }
}
