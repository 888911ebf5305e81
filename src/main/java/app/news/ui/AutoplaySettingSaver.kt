package app.news.ui

import androidx.compose.runtime.MutableState
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.analytics.EventValue

class AutoplaySettingSaver(
    private val player: MediaPlayer,
    private val viewModel: SwipeFeedViewModel,
    private val autoplayFlow: MutableState<Boolean>,
) {
    operator fun invoke() {
        // The player takes the inverse of the flag: 1 when autoplay is off, 0 when it is on.
        player.setPlayerSettings(
            autoPlay = if (!autoplayFlow.value) 1 else 0
        )
        viewModel.playerPool.setCustomEventValue(
            EventValue("autoplayNextSetting", autoplayFlow.value.toString()),
            true
        )
    }
}
