package analytics

/**
 * Kinds of event the app sends; [value] is the event type on the wire.
 */
enum class AnalyticsEventType(val value: String) {
    View("view"),
    Click("click"),
    NonInteraction("non-interactive"),
    Video("video"),
    Custom("custom"),
}
