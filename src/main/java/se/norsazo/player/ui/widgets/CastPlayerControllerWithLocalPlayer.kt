/*
 * Shows the cast player controller for the media player that LocalMediaPlayer currently provides.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.runtime.Composable
import se.norsazo.player.ui.screen.LocalMediaPlayer

@Composable
internal fun CastPlayerControllerWithLocalPlayer() {
    CastPlayerController(LocalMediaPlayer.current)
}
