package events

import analytics.Experiment
import java.time.Instant

/**
 * A tracked event as the tracker sends it.
 */
data class Event(
    val name: String,
    val type: String,
    val content: EventContent?,
    val values: List<EventValue>,
    val timestamp: Instant,
    val context: EventContext?,
    val session: Session?,
    val experiments: List<Experiment>,
    val id: String,
)
