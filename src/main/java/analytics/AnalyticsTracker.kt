package analytics

/** The tracker under the name that the player's Helix reporter gives it. */
typealias AnalyticsTracker = Tracker
