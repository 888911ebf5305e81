/*
 * Draws a white 24dp playback-speed icon from playbackSpeedIcon(), called inside the UiUtils2
 * scope where that extension lives.
 */
package se.norsazo.player.ui.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight
import se.norsazo.player.ui.R
import app.ui3.UiUtils2

/**
 * The accessibility label comes from R.string.playback_speed, and the size and white tint match
 * the other control icons.
 */
internal val PlayerControllerLambda8: @Composable () -> Unit = {
  Icon(
    modifier = Modifier.size(24.dp),
    imageVector = with(UiUtils2) { IconStyleLight.INSTANCE.playbackSpeedIcon() },
    contentDescription = stringResource(R.string.playback_speed),
    tint = Color.White,
  )
}
