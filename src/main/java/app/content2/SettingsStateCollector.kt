package app.content2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/**
 * The video screen's collector of the player's audio preference (VideoScreenContent starts it
 * after the player state's): each new preference, a track chosen in the player's settings
 * included, is stored through the activity's PlaybackPreferencesViewModel (VideoFlowCollector 1).
 * The flow is the settings' preferredAudio without repeats, as the first commit's
 * TrackFlowCollector kind 3 gives it.
 */
class SettingsStateCollector(private val activity: VideoActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.playerManager.settingsState.map { it.preferredAudio }.distinctUntilChanged()
            .collect(VideoFlowCollector(activity, 1))
    }
}
