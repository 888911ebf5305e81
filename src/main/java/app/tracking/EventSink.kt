package app.tracking

/**
 * Where the app sends its analytics events; AnalyticsTracker is the one bound, and callers cast
 * to it for the calls they make.
 */
interface EventSink
