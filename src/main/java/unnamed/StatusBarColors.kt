package unnamed

import android.app.Activity
import app.colormap.ColorProvider
import systembars.SystemBarDelegate

/**
 * Sets the status and navigation bar icons for the screen's "surfacePrimary" color of
 * [colorService] (dark icons on light, light icons on dark), e.g. after a theme change.
 */
fun Activity.updateStatusBarColors(colorService: ColorProvider) {
    SystemBarDelegate.setLightBars(this, colorService.getColor("surfacePrimary", null))
}
