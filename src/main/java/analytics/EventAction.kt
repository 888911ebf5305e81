package analytics

/** What caused a Helix video event, sent as its "action" value. */
enum class EventAction(val value: String) {
    Buffer("buffer"),
    Seek("seek"),
    StreamUpdated("streamupdated"),
    Ended("ended"),
    Exited("exited"),
    Error("error"),
}
