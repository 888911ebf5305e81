/*
 * Selects the first text track of the current media item whose preference key equals the stored
 * language and hands it to the player as the preferred text language.
 */
package app.news.ui

import androidx.compose.runtime.State
import app.support.preferenceKey
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.tracks.Track

class PreferredSubtitleSetter(
    private val playerState: PlayerState,
    private val languageFlow: State<String?>,
    private val player: MediaPlayer
) {
    operator fun invoke() {
        val selectedSubtitleTrack =
            playerState.currentMediaItemTracks().textTracks.find { track ->
                track.toPreferredText()
                    .preferenceKey() == languageFlow.value
            }
        // If no track matches, the player's text preference is not changed.
        selectedSubtitleTrack?.let {
            player.preferredTextLanguage(it)
        }
    }
}
