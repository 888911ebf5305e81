package app.display

import K4.b_2
import K4.e_2
import K4.g_2
import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.WindowManager

object DisplayBoundsProvider : b_2, g_2 {
    override fun a(
        contextWrapper: ContextWrapper,
        densityCompatHelper: e_2,
    ): J4.a_2 {
        val wm = contextWrapper.getSystemService(WindowManager::class.java)
        // Density comes from the resources' display metrics, not from the window metrics.
        val displayDensity = contextWrapper.resources.displayMetrics.density
        return J4.a_2(
            wm.currentWindowMetrics.bounds,
            displayDensity,
        )
    }

    override fun b(
        activity: Activity,
        densityCompatHelper: e_2,
    ): J4.a_2 {
        // Bounds come from the shared helper, while the density comes from the passed
        // densityCompatHelper.
        val bounds = K4.a_2.a().c(activity)
        return J4.a_2(
            I4.a_2(bounds),
            densityCompatHelper.d(activity),
        )
    }

    override fun c(activity: Activity): Rect =
        activity
            .getSystemService(WindowManager::class.java)
            .currentWindowMetrics.bounds
}
