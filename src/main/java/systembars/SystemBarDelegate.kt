package systembars

import android.app.Activity
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import app.colormap.ColorProvider
import ui.SystemBarTarget
import unnamed.updateStatusBarColors

/**
 * Keeps the status bar icons of an edge-to-edge activity readable: dark icons on a light color
 * under the status bar, light icons on a dark one. The color is that of the bar a fragment shows
 * there, else the screen's "surfacePrimary".
 */
class SystemBarDelegate {
    private var activity: Activity? = null
    private var colorService: ColorProvider? = null
    private var bar: SystemBarTarget? = null

    fun setUp(activity: Activity, colorService: ColorProvider) {
        this.activity = activity
        this.colorService = colorService
        apply()
    }

    fun onBarAttached(bar: SystemBarTarget?) {
        this.bar = bar
        apply()
    }

    fun onBarChanged(bar: SystemBarTarget?, enabled: Boolean) {
        if (enabled) {
            this.bar = bar
        } else if (this.bar === bar) {
            this.bar = null
        }
        apply()
    }

    private fun apply() {
        val activity = activity ?: return
        val colorService = colorService ?: return
        val bar = bar
        if (bar == null) {
            activity.updateStatusBarColors(colorService)
        } else {
            setLightBars(activity, bar.barColor)
        }
    }

    companion object {
        /** Dark icons on a light [color] (luminance over one half), light icons otherwise. */
        fun setLightBars(activity: Activity, color: Int) {
            val light = ColorUtils.calculateLuminance(color) > 0.5
            val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            controller.isAppearanceLightStatusBars = light
            controller.isAppearanceLightNavigationBars = light
        }
    }
}
