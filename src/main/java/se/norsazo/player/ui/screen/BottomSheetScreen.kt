/*
 * Pairs a ModalScreen identifier with the composable the sheet renders. PlaybackSpeed binds the
 * playback-speed modal to its list of items.
 */
package se.norsazo.player.ui.screen

import androidx.compose.runtime.Composable

open class BottomSheetScreen(val screen: ModalScreen, val content: @Composable () -> Unit) {
    class PlaybackSpeed(private val playbackSpeedList: List<ModalScreen.PlaybackSpeed.PlaybackSpeedItem>) :
        BottomSheetScreen(
            screen = ModalScreen.PlaybackSpeed,
            content = {
                PlaybackSpeedList(playbackSpeedList)
            },
        )
}
