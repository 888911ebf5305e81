/*
 * Names each modal screen with a fixed string. PlaybackSpeed also supplies the speed choices and
 * their labels.
 */
package se.norsazo.player.ui.screen

sealed class ModalScreen(val name: String) {
    object Playlist : ModalScreen("playlist")

    object PlaybackSpeed : ModalScreen("playback_speed") {
        /**
         * A getter, so each read builds a new list of seven items.
         */
        val playbackSpeedConstants
            get() = listOf(
                PlaybackSpeedItem(0.5f),
                PlaybackSpeedItem(0.75f),
                PlaybackSpeedItem(1f, "(Normal hastighet)"),
                PlaybackSpeedItem(1.25f),
                PlaybackSpeedItem(1.5f),
                PlaybackSpeedItem(1.75f),
                PlaybackSpeedItem(2f),
            )

        data class PlaybackSpeedItem(val speed: Float, val title: String? = null) {
            // A null or blank title adds no suffix: 0.5f gives "0.5x", and 1f with its title gives
            // "1.0x" followed by a space and the title.
            override fun toString() = "${speed}x" + when (title.isNullOrBlank()) {
                true -> ""
                else -> " $title"
            }
        }
    }

    object Highlights : ModalScreen("highlights")
}
