package app.settings

/** The video quality setting; the player settings sheet offers it as the subtitles' size, [label]. */
enum class VideoQuality(val label: String) {
    SMALL("Liten"),
    MEDIUM("Mellan"),
    LARGE("Stor"),
}
