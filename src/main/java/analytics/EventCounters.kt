package analytics

/**
 * Counts the events tracked in this process, per [EventKind].
 */
class EventCounters {
    private val counts = mutableMapOf<EventKind, Int>()

    @Synchronized
    fun increment(kind: EventKind) {
        counts[kind] = (counts[kind] ?: 0) + 1
    }

    @Synchronized
    fun count(kind: EventKind): Int = counts[kind] ?: 0
}
