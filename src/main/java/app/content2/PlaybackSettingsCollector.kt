package app.content2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/**
 * The video screen's collector that applies the stored playback settings (VideoScreenContent
 * starts it last): each new list of the current video's audio tracks (the first commit's
 * TrackFlowCollector kind 2) goes to the first commit's AudioTrackCollector, which picks the
 * track of the stored audio preference.
 */
class PlaybackSettingsCollector(private val activity: VideoActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.playerManager.playerState.map { it.currentMediaItem().tracks.audioTracks }.distinctUntilChanged()
            .collect(AudioTrackCollector(activity))
    }
}
