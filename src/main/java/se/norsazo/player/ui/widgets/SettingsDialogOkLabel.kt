/*
 * Shows the fixed "OK" text in a row, coloured with the theme's onSurface colour, like
 * AccessibilityDialogOkLabel.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.SettingsDialogOkLabel() {
    Text(
        text = "OK",
        color = MaterialTheme.colors.onSurface,
    )
}
