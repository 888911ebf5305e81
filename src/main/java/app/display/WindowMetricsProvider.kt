// androidx.window keeps its metrics helpers internal; this is its API 34 helper with its density.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.display

import androidx.window.layout.util.DensityCompatHelper as e_2
import androidx.window.layout.util.WindowMetricsCompatHelper as g_2
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.ContextWrapper
import android.view.WindowManager
import androidx.window.core.Bounds
import androidx.window.layout.WindowMetrics
import androidx.window.layout.util.BoundsHelper

/**
 * One stateless object acts as both density helper and metrics helper, and it reads densities from
 * platform WindowMetrics rather than display resources.
 */
object WindowMetricsProvider : e_2, g_2 {
    /**
     * The passed density helper is unused; bounds and density both come from the chosen
     * WindowManager.
     */
    override fun currentWindowMetrics(
        contextWrapper: Context,
        densityCompatHelper: e_2,
    ): WindowMetrics =
        when {
            // A non-UI context falls back to the application context's WindowManager.
            contextWrapper.isUiContext -> contextWrapper.getSystemService(WindowManager::class.java)
            else -> contextWrapper.applicationContext.getSystemService(WindowManager::class.java)
        }.let {
            // currentWindowMetrics is read once for bounds and again for density.
            WindowMetrics(
                it.currentWindowMetrics.bounds,
                it.currentWindowMetrics.density,
            )
        }

    override fun currentWindowMetrics(
        activity: Activity,
        densityCompatHelper: e_2,
    ): WindowMetrics {
        // Bounds go through the shared BoundsHelper instance and density through the passed
        // helper, as in DisplayBoundsProvider.
        val bounds = BoundsHelper.getInstance().currentWindowBounds(activity)
        return WindowMetrics(
            Bounds(bounds),
            densityCompatHelper.density(activity),
        )
    }

    /**
     * Unlike currentWindowMetrics, this uses the given context's WindowManager directly, even for a non-UI context.
     */
    override fun density(contextWrapper: Context): Float =
        contextWrapper
            .getSystemService(WindowManager::class.java)
            .currentWindowMetrics.density

    // The members below are androidx.window's, which these helpers implement; nothing here calls them.
    override fun translateWindowMetrics(
        windowMetrics: android.view.WindowMetrics,
        density: Float,
    ): WindowMetrics = WindowMetrics(windowMetrics.bounds, density)

    /**
     * The passed helper is ignored; density comes with the platform's maximum metrics.
     */
    override fun maximumWindowMetrics(
        context: Context,
        densityCompatHelper: e_2,
    ): WindowMetrics =
        context.getSystemService(WindowManager::class.java).maximumWindowMetrics.let {
            // Reading maximumWindowMetrics once means bounds and density come from the same
            // object.
            WindowMetrics(it.bounds, it.density)
        }

    /**
     * The configuration argument is ignored; only the given metrics' density is returned.
     */
    override fun density(
        configuration: Configuration,
        windowMetrics: android.view.WindowMetrics,
    ): Float = windowMetrics.density
}
