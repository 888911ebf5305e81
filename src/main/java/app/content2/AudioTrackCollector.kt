package app.content2

import app.support.PreferenceFormat
import kotlinx.coroutines.flow.FlowCollector
import se.norsazo.player.common.model.tracks.Track
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

class AudioTrackCollector(val activity: VideoActivity) : FlowCollector<List<Track.AudioTrack>> {

    override suspend fun emit(value: List<Track.AudioTrack>) {
        // Pick the first track that matches the stored audio preference.
        val track =
            value.firstOrNull {
                PreferenceFormat.format(it.toPreferredAudio()) == activity.accessibilitySettings().audioPreference.kind.value
            }
        if (track != null)
            activity.playerManager().preferredAudioLanguage(track)
    }

}
