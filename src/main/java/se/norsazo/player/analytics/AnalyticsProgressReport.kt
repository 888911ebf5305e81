/*
 * Turns a raw playback position into the values the analytics reporters need: a millisecond
 * position, a seconds value and a flag for whether completion should be sent. The init block sets
 * them in order, and each step reads the one before it. For on-demand tracks progressMillis is the
 * player position, and for channels it is the wall clock. Live media adds its start time to get
 * progressSeconds, and sendCompleted compares progressMillis against duration.
 */
package se.norsazo.player.analytics

import java.util.concurrent.TimeUnit

import se.norsazo.player.common.model.tracks.MediaTrack

class AnalyticsProgressReport(
    progress: Long?,
    duration: Long?,
    mediaTrack: MediaTrack,
) {
    var progressSeconds: Long
    var progressMillis: Long
    var sendCompleted: Boolean

    init {
        this.progressMillis =
                when {
                    !mediaTrack.isChannel -> progress ?: 0L
                    else -> System.currentTimeMillis()
                }
        this.progressSeconds =
                when {
                    mediaTrack.isMediaLive -> progressSecondsLive(
                        mediaTrack.mmsStatistics?.liveStartTimeUtc,
                        progressMillis
                    )
                    else -> progressSeconds(progressMillis)
                }
        this.sendCompleted =
                sendCompleted(
                    (mediaTrack.isChannel || mediaTrack.isMediaLive),
                    progressMillis,
                    duration ?: 1L
                )
    }

    private fun progressSeconds(progressMillis: Long): Long {
        return TimeUnit.MILLISECONDS.toSeconds(progressMillis)
    }

    private fun progressSecondsLive(startTime: Long?, progressMillis: Long): Long {
        return startTime?.let {
            val startTimeMillis = TimeUnit.SECONDS.toMillis(startTime)
            // liveStartTimeUtc is in seconds, so a start of 1000 s and a progress of 500 ms gives
            // 1,000,500 ms, which is 1000 s. This return leaves progressSecondsLive directly.
            return TimeUnit.MILLISECONDS.toSeconds(startTimeMillis + progressMillis)
        }
                ?: 0L
    }

    private fun sendCompleted(isChannel: Boolean, progress: Long, duration: Long): Boolean {
        // A missing duration becomes 1 ms. A progress of 9000 ms over a duration of 10000 ms gives
        // 90.0, which is enough for completion.
        val progressPercentage = progress.toDouble() / duration * 100
        // Channels and live media never report completion, whatever the percentage.
        return if (isChannel) false else progressPercentage >= 90.0
    }
}
