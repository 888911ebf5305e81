package compat

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** The video screen's system bars: hidden over the picture, shown for a while by a swipe. */
object SystemBarsController {
    @JvmStatic
    fun configure(controller: WindowInsetsControllerCompat) {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }
}
