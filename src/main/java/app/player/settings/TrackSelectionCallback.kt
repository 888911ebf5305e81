/*
 * Handles a picked track. Kind 0 treats the item as an audio track and any other kind as a
 * subtitle track. In both cases it first stores the preference key in selectedState, then saves
 * the preference through the view model, and finally passes the track to onSelect.
 */
package app.player.settings

import androidx.compose.runtime.MutableState
import preferences.preferenceKey as audioPreferenceKey
import preferences.preferenceKey as textPreferenceKey

import se.norsazo.player.common.model.state.AudioPreference
import se.norsazo.player.common.model.state.TextPreference
import se.norsazo.player.common.model.tracks.Track

class TrackSelectionCallback(
    val preferences: PlaybackPreferencesViewModel,
    val onSelect: (Any?) -> Unit,
    val selectedState: MutableState<String>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                val track = item as Track.AudioTrack
                // audioPreferenceKey and textPreferenceKey are both aliases of
                // preferences.preferenceKey. The same name is called here with an AudioPreference
                // and below with a TextPreference.
                val key = audioPreferenceKey(track.toPreferredAudio())
                selectedState.value = key
                val preference: AudioPreference = track.toPreferredAudio()
                this.preferences.setAudioPreference(preference)
                onSelect.invoke(track)
            }
            else -> {
                // Any item that is not a Track.SubtitleTrack makes this cast throw, and a null
                // item throws as well.
                val track = item as Track.SubtitleTrack
                val key = textPreferenceKey(track.toPreferredText())
                selectedState.value = key
                val preference: TextPreference = track.toPreferredText()
                this.preferences.setTextPreference(preference)
                onSelect.invoke(track)
            }
        }
    }
}
