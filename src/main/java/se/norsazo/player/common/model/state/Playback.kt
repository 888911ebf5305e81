package se.norsazo.player.common.model.state

/** What the player does with the current item. */
sealed interface Playback {
    data object Playing : Playback
    data object Paused : Playback

    /** A live broadcast that starts at [startTime] (UTC ms): nothing to play until then. */
    data class Pending(val startTime: Long) : Playback
}
