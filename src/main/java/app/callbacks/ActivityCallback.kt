package app.callbacks

import analytics.Tracker
import app.tracking.AnalyticsTracker
import org.kodein.di.direct
import org.kodein.di.instance
import se.norsazo.player.analytics.Helix
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/**
 * The video screen's callback of [kind] over [value]; VideoPlayerProvider's kind 8 is the player's
 * Helix client: the app's analytics tracker, from the activity's DI, and its client id.
 */
class ActivityCallback(val kind: Int, val value: Any?) : Helix {
    override val tracker: Tracker
        get() = (value as VideoActivity).di.direct.instance<AnalyticsTracker>().tracker

    override fun clientId(): String = tracker.getSessionId()
}
