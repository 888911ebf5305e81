/*
 * Holds the buffering and allocator tuning values as an immutable data class. Every field defaults
 * to a companion constant, so callers override only what they need, typically with copy().
 */
package se.norsazo.player.settings

data class LoadControlSettings(
    val minBufferMs: Int = DEFAULT_MIN_BUFFER_MS,
    val maxBufferMs: Int = DEFAULT_MAX_BUFFER_MS,
    val bufferForPlaybackMs: Int = DEFAULT_BUFFER_FOR_PLAYBACK_MS,
    val bufferForPlaybackAfterRebufferMs: Int = DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
    val targetBufferBytes: Int = DEFAULT_TARGET_BUFFER_BYTES,
    val prioritizeTimeOverSizeThresholds: Boolean = DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS,
    val allocatorTrimOnReset: Boolean = true,
    val allocatorIndividualAllocationSize: Int = DEFAULT_BUFFER_SEGMENT_SIZE
) {
    companion object {
        const val DEFAULT_TARGET_BUFFER_BYTES = -1
        const val DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS = false
        const val DEFAULT_BUFFER_SEGMENT_SIZE = 65536
        /**
         * The minimum and maximum buffer defaults are the same 50000 ms, so by default the lower
         * and upper buffer durations are equal.
         */
        const val DEFAULT_MIN_BUFFER_MS = 50000
        const val DEFAULT_MAX_BUFFER_MS = 50000
        const val DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2500
        const val DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000
    }
}
