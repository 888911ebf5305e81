package app.settings

/** The video quality setting. */
enum class VideoQuality {
    SMALL,
    MEDIUM,
    LARGE,
}
