package se.norsazo.svti.android.nyhetsapp.v2.videoplaylist

import app.history.ActionHandler
import app.support.ConsentUtils
import app.support.LazyFactory
import app.support.ReferrerUtils
import app.player.settings.PlayerFragment
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import backpress.BackPressCallback
import org.kodein.di.AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.instance
import se.norsazo.svti.android.nyhetsapp.statistics.AnalyticsTracker
import se.norsazo.svti.android.nyhetsapp.statistics.IAnalytics

class VideoPlaylistActivity : AppCompatActivity(), DIAware {

    private val diLazy = LazyFactory.create(ActionHandler(this, 5))
    override val di: DI get() = diLazy.value
    override val diContext: DIContext<*> get() = AnyDIContext
    override val diTrigger: DITrigger? get() = null

    private val analytics: IAnalytics by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConsentUtils.setSystemBarsLight(this.window,true)
        // NO_LIMITS lets the window extend past the screen decorations; KEEP_SCREEN_ON keeps the
        // display awake while this window is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A notification open is tracked only when both pushId and topicId extras are present; if
        // either is missing, nothing is tracked.
        intent.getStringExtra("pushId")?.let { pushId ->
            intent.getStringExtra("topicId")?.let { topicId ->
                analytics.let {
                    (it as AnalyticsTracker).trackNotificationOpened(
                        pushId,
                        topicId
                    )
                }
            }
        }

        val referrer = ReferrerUtils.fromIntent(intent)
        if (referrer != null) {
            analytics.let { sink ->
                (sink as AnalyticsTracker).tracker?.referrer = referrer
            }
        }

        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and replacing it here would put a new one in its place.
        if (savedInstanceState == null) {
            val tag = "video_playlist_fragment"
            supportFragmentManager.beginTransaction().let {
                // Each missing extra reaches newInstance as null.
                it.replace(android.R.id.content, PlayerFragment.newInstance(intent.extras?.getString("playlist_id"), intent.extras?.getString("svtId"), intent.extras?.getString("slug")), tag)
                it.g()
            }
        }

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 6, false))
    }


    companion object
}
