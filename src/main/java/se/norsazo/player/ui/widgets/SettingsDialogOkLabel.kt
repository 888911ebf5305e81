package se.norsazo.player.ui.widgets

import a0.C_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.SettingsDialogOkLabel() {
    Text(
        text = "OK",
        color = C_2.a.current.b(),
    )
}
