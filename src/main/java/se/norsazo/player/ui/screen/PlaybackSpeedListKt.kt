/*
 * Shows a list of playback speeds and saves the tapped one to the media player settings.
 * PlaybackSpeedList takes the player from a composition local and collects its settings state, so
 * the list redraws when the speed changes. It then marks the row whose speed equals the current
 * one, and each row passes its speed back to setPlayerSettings when clicked.
 */
package se.norsazo.player.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import se.norsazo.player.ui.R

@Composable
fun PlaybackSpeedList(
    playbackSpeedList: List<ModalScreen.PlaybackSpeed.PlaybackSpeedItem>,
) {
    val mediaPlayer = LocalMediaPlayer.current
    val settingsState = mediaPlayer.settingsState.collectAsState().value
    Column(modifier = Modifier) {
        playbackSpeedList.forEach {
            // This is an exact Float comparison, so a row shows as selected only when its speed
            // matches the stored value exactly.
            val isSelected = it.speed == settingsState.playbackSpeed
            PlaybackSpeedListItem(
                item = it,
                selected = isSelected,
                onClick = { item -> mediaPlayer.setPlayerSettings(playbackSpeed = item) },
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlaybackSpeedListItem(
    item: ModalScreen.PlaybackSpeed.PlaybackSpeedItem,
    selected: Boolean,
    onClick: (Float) -> Unit,
) {
    ListItem(
        modifier = Modifier.clickable { onClick(item.speed) },
        singleLineSecondaryText = false,
        trailing = {
            if (selected) {
                // The check mark is drawn only in the selected row, so the other rows have no
                // trailing icon.
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = "Vald",
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(R.color.ui_primary_green),
                )
            }
        },
    ) {
        // The row label is whatever the item's toString returns.
        Text(text = item.toString())
    }
}
