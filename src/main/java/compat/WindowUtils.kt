package compat

import android.view.Window
import androidx.core.view.WindowCompat

/** The window's system bars' appearance. */
object WindowUtils {
    /** Light bars draw dark icons; the video screen asks for light icons on its dark picture. */
    @JvmStatic
    fun setSystemBarsLight(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = light
            isAppearanceLightNavigationBars = light
        }
    }
}
