package analytics

/**
 * One playback of a video as the Helix video events report it: one start, then the player's state
 * changes (play, pause, heartbeat, end) with their action, each sent through [analyticsTracker]
 * as a video event of [videoId] with the playback's id and position.
 */
class VideoPlayback(val analyticsTracker: AnalyticsTracker, val playbackId: String, val videoId: String) {
    var streamType = StreamType.OnDemand
    var completionSent = false
    var awaitingTtff = true
    val startedAtMs = System.currentTimeMillis()
    var lastHeartbeatMs = 0L
    val heartbeatIntervalMs = HEARTBEAT_INTERVAL_MS

    /** Values sent with every later event of this playback. */
    val customValues = ValueMapBuilder(null)

    private var started = false
    private var state: PlayState? = null

    /** A heartbeat leaves the state playing. */
    fun isPlaying() = state == PlayState.Play

    /** The playback's values with [values] over them. */
    fun createBuilder(values: Array<CustomEventValue>) =
        ValueMapBuilder(customValues.map.values.toTypedArray()).apply { addAll(values) }

    /**
     * Sends "start" once; later calls do nothing. The start is stamped with the playback's own
     * time when [usePlaybackTimestamp] is set, else with the time of this call.
     */
    fun sendStart(customEventValues: Array<CustomEventValue>, usePlaybackTimestamp: Boolean, playbackTimeStamp: Long) {
        if (started) return
        started = true
        val values = createBuilder(customEventValues)
        val startTime = if (usePlaybackTimestamp) playbackTimeStamp else System.currentTimeMillis()
        values.add(CustomEventValue("startTime", numericValue = startTime.toDouble()))
        track("start", 0L, values)
    }

    fun sendEvent(
        state: PlayState,
        eventAction: EventAction? = null,
        progress: Long,
        customEventValues: Array<CustomEventValue>? = null,
    ) {
        if (state == PlayState.Heartbeat || state == PlayState.Play) lastHeartbeatMs = System.currentTimeMillis()
        if (state != PlayState.Heartbeat) this.state = state
        val values = createBuilder(customEventValues ?: emptyArray())
        eventAction?.let { values.add(CustomEventValue("action", stringValue = it.value)) }
        track(state.value, progress, values)
    }

    private fun track(name: String, progress: Long, values: ValueMapBuilder) {
        values.add(CustomEventValue("currentPosition", numericValue = progress.toDouble()))
        values.add(CustomEventValue("playback_id", stringValue = playbackId))
        val contentType = if (streamType == StreamType.Live) "video-live" else "video"
        analyticsTracker.trackVideoEvent(name, videoId, contentType, listOf(), *values.map.values.toTypedArray())
    }

    companion object {
        const val HEARTBEAT_INTERVAL_MS = 30_000L
    }
}
