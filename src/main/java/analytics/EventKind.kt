package analytics

/**
 * What a tracked event counts as in [EventCounters].
 */
enum class EventKind {
    Track,
    Video,
}
