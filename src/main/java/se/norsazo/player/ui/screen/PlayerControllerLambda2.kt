/*
 * Draws a white 24dp icon for the sound and subtitles control. Its vector comes from
 * IconStyleLight.INSTANCE.languageRegular(), called inside the ViewDragCallback scope because that
 * extension is only reachable there.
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
import app.ui3.ViewDragCallback

/**
 * The accessibility label is resolved from R.string.sound_and_subtitles on each composition, so it
 * follows the device locale.
 */
internal val PlayerControllerLambda2: @Composable () -> Unit = {
  Icon(
    modifier = Modifier.size(24.dp),
    imageVector = with(ViewDragCallback) { IconStyleLight.INSTANCE.languageRegular() },
    contentDescription = stringResource(R.string.sound_and_subtitles),
    tint = Color.White,
  )
}
