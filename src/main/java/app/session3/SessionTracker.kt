/*
 * Keeps one session's number, timestamps and phase, writes them to a string map and reads them
 * back. toStateMap returns the map only when the current phase matches the one requested.
 * restoreState loads values only while still in Init, then infers the phase from them. Timing
 * values derive from the timeout, given in minutes.
 */
package app.session3

import app.log.LogSink

class SessionTracker(
    var sessionNumber: Int,
    timeout: Int,
    val store: LogSink,
    val log: LogSink
){
    var sessionStart: Long = 0L
    var stateStartTime: Long? = null
    var heartbeatTime: Long? = null
    var sessionEnd: Long = 0L
    var reportedTime: Long = 0L
    /**
     * Converts minutes to milliseconds: a timeout of 30 gives 1,800,000.
     */
    val timeoutMs = timeout * 60_000L
    /**
     * Two thirds of the timeout: 30 gives 1,200,000 ms, with the multiplication done before the
     * division to limit truncation.
     */
    val pollInterval = timeout * 2L * 60_000L / 3
    var state: SessionPhase = SessionPhase.Init

    fun toStateMap(stateToStore: SessionPhase) =
        if (state == stateToStore) {
            HashMap<String, String>().apply {
                put("ssn", sessionNumber.toString())
                put("sss", sessionStart.toString())
                put("ssse", sessionEnd.toString())
                heartbeatTime?.let { put("s_ht", it.toString()) }
                stateStartTime?.let { put("s_st", it.toString()) }
            }
        } else {
            null
        }

    /**
     * Latest of the two optional times, treating an absent one as 0.
     */
    fun lastActive2(): Long =
        maxOf(stateStartTime ?: 0L, heartbeatTime ?: 0L)

    fun restoreState(stateMap: HashMap<String, String>) {
        if (state == SessionPhase.Init) {
            // A malformed session number, start or end throws NumberFormatException, while the two
            // optional times become null instead.
            if (stateMap.containsKey("ssn")) sessionNumber = stateMap["ssn"]!!.toInt()
            if (stateMap.containsKey("sss")) sessionStart = stateMap["sss"]!!.toLong()
            if (stateMap.containsKey("ssse")) sessionEnd = stateMap["ssse"]!!.toLong()
            if (stateMap.containsKey("s_ht")) heartbeatTime = stateMap["s_ht"]!!.toLongOrNull()
            if (stateMap.containsKey("s_st")) stateStartTime = stateMap["s_st"]!!.toLongOrNull()
            // Infer the phase from the restored timestamps; otherwise stay in Init.
            state = when {
                // Example: ssn 3, sss 1000 and ssse 0 give Started; ssse 5000 gives Stopped; ssse
                // 500 keeps Init.
                sessionNumber > 0 && sessionEnd == 0L && sessionStart > 0L -> {
                    SessionPhase.Started
                }
                sessionNumber > 0 && sessionEnd > sessionStart && sessionStart > 0L -> {
                    SessionPhase.Stopped
                }
                else -> {
                    state
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        other is SessionTracker
                && sessionNumber == other.sessionNumber
                && sessionStart == other.sessionStart
                && heartbeatTime == other.heartbeatTime
                && sessionEnd == other.sessionEnd
                && state == other.state

    /**
     * Hashes a subset of the fields that equals compares, so equal trackers hash alike.
     */
    override fun hashCode() =
        31 * (31 * sessionNumber + sessionStart.hashCode()) + heartbeatTime.hashCode()

    override fun toString() =
        "sessionNumber=$sessionNumber state=$state sessionStart=$sessionStart lastActive=${lastActive2()} sessionEnd=$sessionEnd"
}
