package events

/**
 * A tracker session: its id, when it started and how many sessions came before it.
 */
data class Session(
    val id: String,
    val startedAt: Long,
    val count: Int,
)
