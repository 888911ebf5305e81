package app.ui3

import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.colormap.ColorProvider

/** A colour of the app's colour map by name (the settings screens' `themeColor`). */
fun themeColor(name: String, colorService: ColorProvider): Color = Color(colorService.getColor(name, null))

/**
 * The settings screens' switch (history, notification topics): stateless like
 * ComposeHelpers.ToggleSwitch, whose coil calls keep it out of the build; on in the colour map's
 * accent, off in the colour map's floating button colour.
 */
@Composable
fun Switch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean = true, colorService: ColorProvider) {
    androidx.compose.material3.Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedTrackColor = themeColor("accent", colorService),
            uncheckedTrackColor = themeColor("buttonFloatingBackground", colorService),
        ),
    )
}
