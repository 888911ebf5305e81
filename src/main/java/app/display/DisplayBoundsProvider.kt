// androidx.window keeps its metrics helpers internal; this is its API 30 helper with its bounds.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.display

import androidx.window.layout.util.BoundsHelper as b_2
import androidx.window.layout.util.DensityCompatHelper as e_2
import androidx.window.layout.util.WindowMetricsCompatHelper as g_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.WindowManager
import androidx.window.core.Bounds
import androidx.window.layout.WindowMetrics
import androidx.window.layout.util.BoundsHelper

/**
 * One stateless object serves as both the bounds helper and the metrics helper; every result is
 * read from a WindowManager at call time.
 */
object DisplayBoundsProvider : b_2, g_2 {
    override fun currentWindowMetrics(
        contextWrapper: Context,
        densityCompatHelper: e_2,
    ): WindowMetrics {
        // The given context's WindowManager is used as is, whether or not it is a UI context.
        val wm = contextWrapper.getSystemService(WindowManager::class.java)
        // Density comes from the context's resources, so the passed density helper is ignored
        // here.
        val displayDensity = contextWrapper.resources.displayMetrics.density
        return WindowMetrics(
            wm.currentWindowMetrics.bounds,
            displayDensity,
        )
    }

    override fun currentWindowMetrics(
        activity: Activity,
        densityCompatHelper: e_2,
    ): WindowMetrics {
        // Bounds are delegated to the shared BoundsHelper instance rather than to
        // currentWindowBounds below.
        val bounds = BoundsHelper.getInstance().currentWindowBounds(activity)
        // Unlike the context variant, density here comes from the passed helper.
        return WindowMetrics(
            Bounds(bounds),
            densityCompatHelper.density(activity),
        )
    }

    /**
     * These are the bounds of the activity's window as it is now, not the largest it could be.
     */
    override fun currentWindowBounds(activity: Activity): Rect =
        activity
            .getSystemService(WindowManager::class.java)
            .currentWindowMetrics.bounds

    // The members below are androidx.window's, which these helpers implement; nothing here calls them.
    override fun translateWindowMetrics(
        windowMetrics: android.view.WindowMetrics,
        density: Float,
    ): WindowMetrics = WindowMetrics(windowMetrics.bounds, density)

    /**
     * Bounds come from maximumWindowBounds below and density from the passed helper.
     */
    override fun maximumWindowMetrics(
        context: Context,
        densityCompatHelper: e_2,
    ): WindowMetrics = WindowMetrics(maximumWindowBounds(context), densityCompatHelper.density(context))

    override fun maximumWindowBounds(context: Context): Rect =
        context
            .getSystemService(WindowManager::class.java)
            .maximumWindowMetrics.bounds
}
