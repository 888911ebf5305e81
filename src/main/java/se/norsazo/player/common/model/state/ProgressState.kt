/*
 * Models playback position as either NoMedia, where every value is null, or WithMedia, which holds
 * millisecond figures and checks them when it is built. The default methods turn nulls into zero,
 * so callers get numbers from either case without null checks.
 */
package se.norsazo.player.common.model.state

import java.math.BigDecimal
import java.math.RoundingMode

sealed interface ProgressState {
    val progressMillis: Long?
    val durationMillis: Long?
    val bufferedPositionMillis: Long?
    val ratio: Double?
    val liveEdgePosition: Long?

    fun progressMillis() = progressMillis ?: 0L
    fun durationMillis() = durationMillis ?: 0L
    fun bufferedPositionMillis() = bufferedPositionMillis ?: 0L
    fun ratio() = ratio ?: 0.0

    /**
     * Rounds to whole seconds with exact halves going down, so 1500 ms gives 1 and 1501 ms gives
     * 2.
     */
    fun progressSeconds(): Long {
        return BigDecimal(progressMillis()).divide(BigDecimal(1000), 0, RoundingMode.HALF_DOWN).toLong()
    }

    fun durationSeconds(): Long {
        return BigDecimal(durationMillis()).divide(BigDecimal(1000), 0, RoundingMode.HALF_DOWN).toLong()
    }

    data object NoMedia : ProgressState {
        override val progressMillis = null
        override val durationMillis = null
        override val bufferedPositionMillis = null
        override val ratio = null
        override val liveEdgePosition = null
    }

    data class WithMedia(
        override val progressMillis: Long,
        override val durationMillis: Long,
        override val bufferedPositionMillis: Long,
        override val liveEdgePosition: Long? = null,
    ) : ProgressState {
        /**
         * Percent rather than a fraction: 30000 of 120000 ms gives 25.0, and a zero duration gives
         * 0.0 instead of dividing by zero.
         */
        override val ratio: Double
            get() = if (durationMillis == 0L) 0.0 else progressMillis.toDouble() / durationMillis * 100

        /**
         * Construction throws IllegalArgumentException for negative progress or progress past the
         * duration.
         */
        init {
            require(progressMillis in 0..durationMillis) {
                "progress ($progressMillis) must be between 0 and durationMs ($durationMillis)"
            }
        }
    }
}
