package app.news.ui

import androidx.compose.runtime.State
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.analytics.EventValue

class AutoplaySettingSaver(
    private val player: MediaPlayer,
    private val viewModel: SwipeFeedViewModel,
    private val autoplayFlow: State<Boolean>,
) {
    operator fun invoke() {
        // Without autoplay the player repeats the video (repeat mode one); with it, it stops at its end.
        player.setPlayerSettings(
            repeatMode = if (!autoplayFlow.value) 1 else 0
        )
        viewModel.playerPool.setCustomEventValue(
            EventValue("autoplayNextSetting", autoplayFlow.value.toString()),
            true
        )
    }
}
