/*
 * Gathers an event's parts in mutable fields, each with a default, and turns them into an Event on
 * build.
 */
package events

import analytics.Experiment
import java.time.Instant
import java.util.UUID

/**
 * Collects the parts of an [Event] before it is built.
 */
class EventBuilder {
    var name: String = ""
    var type: String = ""
    var content: EventContent? = null
    var values: List<EventValue> = emptyList()
    /**
     * Unless set, the time is the builder's creation, not the moment of build.
     */
    var timestamp: Instant = Instant.now()
    var context: EventContext? = null
    var session: Session? = null
    var experiments: List<Experiment> = emptyList()

    fun generateId(): String = UUID.randomUUID().toString()

    /**
     * Each build draws a new random UUID, so building twice gives two events with different ids.
     */
    fun build(): Event = Event(name, type, content, values, timestamp, context, session, experiments, generateId())
}
