/*
 * Collects the player manager's settings and passes each playbackSpeed that differs from the
 * previous one to a VideoFlowCollector. It runs until the flow ends or the coroutine is cancelled.
 */
package app.content2

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

class SettingsCollector(private val activity: VideoActivity) {

    suspend fun collectSettings() {
        val playerManager = activity.playerManager
        val settingsState = playerManager.settingsState
        val settingsFlow = settingsState.map { it.playbackSpeed }.distinctUntilChanged()
        settingsFlow.collect(VideoFlowCollector(activity, 4))
    }
}
