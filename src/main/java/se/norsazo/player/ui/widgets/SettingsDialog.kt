/*
 * Shows a modal settings dialog whose switch rows mirror the player's current settings and report
 * user changes through callbacks, leaving the state update to the caller. SettingsDialog collects
 * the player's settings state, uses the controller configuration to pick which rows to show, and
 * builds each row with SettingsSelector. A row only sends the requested value, so the switch on
 * screen changes only after the collected state changes.
 */
package se.norsazo.player.ui.widgets

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.ui.R
import se.norsazo.player.ui.screen.ControllerConfiguration

@Composable
fun SettingsDialog(
    player: MediaPlayer,
    onClose: () -> Unit,
    onAutoPlayChanged: (Boolean) -> Unit,
    onLimitBitrate: (Boolean) -> Unit,
    controllerConfiguration: ControllerConfiguration,
) {
    // collectAsState recomposes the dialog on every new settings value, so each switch shows the
    // player's state rather than a local toggle.
    val state: SettingsState = player.settingsState.collectAsState().value
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // The platform default width is kept only in landscape; in portrait it is turned off, so the
    // fillMaxWidth column spans the window apart from the 8dp surface padding.
    Dialog(
        onDismissRequest = { onClose() },
        properties = DialogProperties(usePlatformDefaultWidth = isLandscape),
    ) {
        Surface(
            modifier = Modifier.padding(8.dp),
            shape = RoundedCornerShape(8.dp),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            ) {
                // Each row is shown on its own flag; if both flags are false, the dialog holds
                // only the spacer, divider and close button.
                if (controllerConfiguration.showSettingsAutoPlay) {
                    SettingsSelector(
                        label = stringResource(R.string.autoplay),
                        checked = state.autoPlay,
                        onSwitchClicked = onAutoPlayChanged
                    )
                }
                if (controllerConfiguration.showSettingsLimitDataRate) {
                    SettingsSelector(
                        label = stringResource(R.string.limit_datarate),
                        checked = state.forceLowestBitrate,
                        onSwitchClicked = onLimitBitrate
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))
                Divider()

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // The close button and a dismiss request both only call onClose, so the caller
                    // must stop composing this dialog to hide it.
                    TextButton(onClick = { onClose() }) {
                        Text(text = stringResource(R.string.close))
                    }
                }
            }
        }
    }
}

/**
 * Holds no state; the parent passes checked in and must feed the new value back for the switch to
 * move.
 */
@Composable
fun SettingsSelector(
    label: String,
    checked: Boolean,
    onSwitchClicked: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .selectable(
                selected = checked,
                onClick = { onSwitchClicked(!checked) }
            ),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label)
        // Switch passes its own new value, which equals !checked, so both click paths give
        // onSwitchClicked the same Boolean.
        Switch(
            checked = checked,
            onCheckedChange = onSwitchClicked,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primary,
                uncheckedThumbColor = MaterialTheme.colors.onSurface,
            )
        )
    }
}
