package app.settings

import android.app.Activity
import app.colormap.ColorProvider
import unnamed.updateStatusBarColors

/** The settings screen's theme, which the other screens apply too. */
class SettingsFragment {
    companion object {
        /** Colors the system bars of [activity] from [colorService]'s current theme. */
        fun applyTheme(activity: Activity, colorService: ColorProvider) = activity.updateStatusBarColors(colorService)
    }
}
