/*
 * Receives lists of audio tracks and, for each list, passes the track that matches the stored
 * audio preference to the activity's player manager.
 */
package app.content2

import kotlinx.coroutines.flow.FlowCollector
import preferences.preferenceKey
import se.norsazo.player.common.model.tracks.Track
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

class AudioTrackCollector(val activity: VideoActivity) : FlowCollector<List<Track.AudioTrack>> {

    override suspend fun emit(value: List<Track.AudioTrack>) {
        // Pick the first track that matches the stored audio preference.
        val track =
            value.firstOrNull {
                preferenceKey(it.toPreferredAudio()) == activity.secondaryViewModel.audioPreference.value
            }
        // With no match, or an empty list, no call is made.
        if (track != null)
            activity.playerManager.preferredAudioLanguage(track)
    }

}
