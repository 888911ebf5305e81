package events

/**
 * The content an event is about.
 */
data class EventContent(
    val id: String,
    val type: String?,
)
