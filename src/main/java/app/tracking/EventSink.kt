package app.tracking

/**
 * Where the app sends its analytics events; AnalyticsTracker is the one bound, and callers cast
 * to it for the calls they make.
 */
interface EventSink {
    /** Reports a view of the page [values] names. */
    fun trackPageView(values: app.player.ui.TrackableValues)
}
