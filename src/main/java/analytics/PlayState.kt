package analytics

/** A playback's state as a Helix video event reports it; [value] is the event's name. */
enum class PlayState(val value: String) {
    Play("play"),
    Pause("pause"),
    Heartbeat("heartbeat"),
    End("end"),
}
