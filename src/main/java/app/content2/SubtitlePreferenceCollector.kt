package app.content2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/**
 * The video screen's collector of the player's subtitle preference: each new preference, a
 * subtitle track chosen in the player's settings included, is stored through the activity's
 * PlaybackPreferencesViewModel (VideoFlowCollector 2). The flow is the settings' preferredText
 * without repeats, as the first commit's TrackFlowCollector kind 5 gives it.
 */
class SubtitlePreferenceCollector(private val activity: VideoActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.playerManager.settingsState.map { it.preferredText }.distinctUntilChanged()
            .collect(VideoFlowCollector(activity, 2))
    }
}
