/*
 * Draws the replay-15 icon at 32 dp with the theme's primary tint, matching the forward-15 icon.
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
import app.ui3.Backward15Regular
import se.norsazo.player.ui.R

@Composable
internal fun ReplayFifteenIcon() {
    // The vector comes from the Backward15Regular member of the light style. The description is a
    // string resource, so it is localised.
    Icon(
        imageVector = IconStyleLight.INSTANCE.Backward15Regular,
        contentDescription = stringResource(R.string.accessibility_player_txt_replay_15),
        modifier = Modifier.size(32.dp),
        tint = MaterialTheme.colors.primary,
    )
}
