package statistics

import app.tracking.AnalyticsTracker

/** The app's analytics, [AnalyticsTracker]. */
typealias IAnalytics = AnalyticsTracker
