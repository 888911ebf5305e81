package analytics

/** Whether a playback is live or on demand. */
enum class StreamType {
    OnDemand,
    Live,
}
