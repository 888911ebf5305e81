/*
 * Draws the forward-15 icon at 32 dp, tinted with the Material theme's primary colour.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight
import app.ui3.ComposeHelpers2
import se.norsazo.player.ui.R

@Composable
internal fun ForwardFifteenIcon() {
    // The helper builds the vector in the light style. The description comes from a string
    // resource, so screen readers get localised text.
    Icon(
        imageVector = ComposeHelpers2.getForward15Icon(IconStyleLight.INSTANCE),
        contentDescription = stringResource(R.string.accessibility_player_txt_forward_15),
        modifier = Modifier.size(32.dp),
        tint = MaterialTheme.colors.primary,
    )
}
