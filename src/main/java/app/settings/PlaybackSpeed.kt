package app.settings

/** The playback speeds the player offers; [value] is the player's speed factor. */
enum class PlaybackSpeed(val value: Float) {
    SPEED_0_5(0.5f),
    SPEED_0_75(0.75f),
    SPEED_1(1f),
    SPEED_1_25(1.25f),
    SPEED_1_5(1.5f),
    SPEED_2(2f);

    /** The settings sheet's name of the speed, as the player's speed list writes it ("1.5x"). */
    val label: String get() = "${value}x"

    companion object {
        /** A speed that isn't offered counts as normal speed. */
        fun fromValue(value: Float): PlaybackSpeed = entries.firstOrNull { it.value == value } ?: SPEED_1
    }
}
