/*
 * Builds the player's top bar actions as a row-scoped lambda, each shown only when its flag in the
 * controller configuration is on. The picture-in-picture button builds parameters from the player
 * and controller state, then finds the hosting activity to enter that mode; the cast button is
 * drawn without arguments.
 */
package se.norsazo.player.ui.screen

import android.app.PictureInPictureParams
import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.ui.viewmodel.VideoControllerState
import se.norsazo.player.ui.widgets.CastButton
import se.norsazo.player.ui.widgets.PIPButton
import unnamed.findActivity

internal fun PlayerTopBarContent(
  controllerConfiguration: ControllerConfiguration,
  playerState: PlayerState,
  context: Context,
  controllerState: VideoControllerState,
): @Composable RowScope.() -> Unit {
  return {
    if (controllerConfiguration.pipModeEnabled) {
      val pictureInPictureParams = createPipParams(
        playerState,
        context,
        true,
        controllerState,
      )
      // The handler is remembered on the parameters and context, so it is rebuilt whenever they
      // differ from the last composition.
      val onPictureInPicture = remember(pictureInPictureParams, context) {
        { enterPictureInPicture(pictureInPictureParams, context) }
      }
      PIPButton(onPictureInPicture)
    }
    if (controllerConfiguration.castEnabled) {
      CastButton(null, currentComposer, 0, 1)
    }
  }
}

private fun enterPictureInPicture(builder: PictureInPictureParams.Builder?, context: Context) {
  // With null parameters, tapping the button does nothing.
  builder?.let {
    // The context must resolve to an activity through findActivity, because entering
    // picture-in-picture is an activity call.
    context.findActivity().enterPictureInPictureMode(builder.build())
  }
}
