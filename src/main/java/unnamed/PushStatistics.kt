package unnamed

import android.app.Activity
import analytics.Tracker
import app.tracking.AnalyticsTracker
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

/** The statistics of push notifications that open the app, from the app's DI container. */
fun Activity.pushStatistics(): PushStatistics = PushStatistics((application as DIAware).direct.instance())

/**
 * Records the opening of a push notification with [tracker].
 */
class PushStatistics(private val tracker: AnalyticsTracker) {
    /** The tracker's session, whose referrer goes with the events sent next. */
    val session: Tracker?
        get() = tracker.tracker

    fun trackPushOpened(pushId: String, topicId: String) = tracker.trackNotificationOpened(pushId, topicId)
}
