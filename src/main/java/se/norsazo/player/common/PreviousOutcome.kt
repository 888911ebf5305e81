package se.norsazo.player.common

/**
 * Result of [MediaPlayer.playPreviousOrRestart]: how the "Previous" command resolved.
 */
enum class PreviousOutcome {
    /** Skipped back to the previous item. */
    SKIP_BACK,

    /** Scrubbed to the start of the current item. */
    SCRUB_TO_START,
}
