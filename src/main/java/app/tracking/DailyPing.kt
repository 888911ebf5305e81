package app.tracking

import analytics.AnalyticsEventType
import time.Stamp

/**
 * Sends the once-a-day ping event and stores when it was sent, so the next one is due a day later.
 */
class DailyPing(private val tracker: AnalyticsTracker) {
    operator fun invoke() {
        tracker.track(type = AnalyticsEventType.NonInteraction, name = "daily-ping")
        tracker.preferenceManager.dailyPingTimestamp = Stamp()
    }
}
