/*
 * Buffer thresholds, where the start buffer is 2000 - 500 = 1500 and the resume buffer equals the
 * minimum.
 */
package se.norsazo.player

object VideoPlayerConfig {

    const val MAX_BUFFER_DURATION = 5000
    const val MIN_BUFFER_DURATION = 2000
    const val MIN_PLAYBACK_START_BUFFER = MIN_BUFFER_DURATION - 500
    const val MIN_PLAYBACK_RESUME_BUFFER = MIN_BUFFER_DURATION
}
