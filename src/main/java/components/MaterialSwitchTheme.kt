package components

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.colormap.ColorProvider

/**
 * A settings row's switch (the player settings sheet's autoplay row), Material's switch in the
 * colour map's dark colours: the accent track when on, the divider's when off.
 */
@Composable
fun MaterialSwitchTheme(checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean, colorProvider: ColorProvider) {
    fun color(name: String) = Color(colorProvider.getColorLong(name, "dark").toULong())
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedTrackColor = color("accentPrimary"),
            uncheckedTrackColor = color("divider"),
        ),
    )
}
