package app.callbacks

import analytics.Tracker
import app.tracking.AnalyticsTracker
import com.nielsen.app.sdk.AppSdk
import org.kodein.di.direct
import org.kodein.di.instance
import se.norsazo.player.analytics.Helix
import se.norsazo.player.analytics.Nielsen
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/**
 * The video screen's callback of [kind] over [value]; VideoPlayerProvider's kind 8 is the player's
 * Helix client: the app's analytics tracker, from the activity's DI, and its client id.
 * Its Nielsen members stand in for the first commit's `app/support2/MultiTypeHolder` kind 16,
 * which is left out (it implements some thirty interfaces of packages the first commit doesn't
 * hold): the video screen's Nielsen SDK, for the player's NielsenReporter.
 */
class ActivityCallback(val kind: Int, val value: Any?) : Helix, Nielsen {
    override val tracker: Tracker
        get() = (value as VideoActivity).di.direct.instance<AnalyticsTracker>().tracker

    override fun clientId(): String = tracker.getSessionId()

    override fun appName(): String = "svtapp"

    override val sdk: AppSdk?
        get() = (value as VideoActivity).nielsenTracker

    /** The app has no account sign-in, so no user id is sent. */
    override fun userId(): String = ""
}
