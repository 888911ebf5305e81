/*
 * Hosts a playlist fragment full screen. onCreate sets up the window and reports analytics from
 * the push and referrer extras. It adds the fragment only on first creation and registers a
 * back-press callback tied to this activity's lifecycle. createIntent supplies the extras that the
 * fragment is built from.
 */
package se.norsazo.svti.android.nyhetsapp.v2.videoplaylist

import app.support.ConsentUtils
import app.player.settings.PlaylistNavigator
import util.IntentExtras
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import backpress.BackPressCallback
import di.AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.instance
import app.tracking.AnalyticsTracker
import se.norsazo.svti.android.nyhetsapp.statistics.IAnalytics

class VideoPlaylistActivity : AppCompatActivity(), DIAware {

    /**
     * Taken from the application, which must implement DIAware or the cast fails on first access.
     */
    override val di: DI by lazy { (application as DIAware).di }
    override val diContext: DIContext<*> get() = AnyDIContext
    override val diTrigger: DITrigger? get() = null

    private val analytics: IAnalytics by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConsentUtils.setSystemBarsLight(this.window,true)
        // Lets the window extend past the screen bounds; the next line keeps the screen awake
        // while it is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Tracked only when both extras are set, so a pushId without a topicId records nothing.
        intent.getStringExtra("pushId")?.let { pushId ->
            intent.getStringExtra("topicId")?.let { topicId ->
                analytics.let {
                    it.trackNotificationOpened(
                        pushId,
                        topicId
                    )
                }
            }
        }

        val referrer = IntentExtras.readExtras(intent)
        // The referrer is stored only when the extras yield one and the tracker is non-null.
        if (referrer != null) {
            analytics.let { sink ->
                sink.tracker?.referrer = referrer
            }
        }

        // After recreation the fragment manager restores the fragment by itself, so adding it
        // again would create a second copy.
        if (savedInstanceState == null) {
            val tag = "video_playlist_fragment"
            supportFragmentManager.beginTransaction().let {
                // Any missing extra, or a missing extras bundle, is passed on as null.
                it.replace(android.R.id.content, PlaylistNavigator().newInstance(intent.extras?.getString("playlist_id"), intent.extras?.getString("svtId"), intent.extras?.getString("slug")), tag)
                it.commit()
            }
        }

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 6, false))
    }


    companion object {
        /** The screen for a playlist (from its first video [svtId] or [slug], where given), with the extras that onCreate reads. */
        fun createIntent(context: android.content.Context, playlistId: String?, svtId: String?, slug: String?) =
            android.content.Intent(context, VideoPlaylistActivity::class.java)
                .putExtra("playlist_id", playlistId).putExtra("svtId", svtId).putExtra("slug", slug)
    }
}
