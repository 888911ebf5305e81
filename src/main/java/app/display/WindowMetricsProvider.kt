package app.display

import K4.e_2
import K4.g_2
import android.app.Activity
import android.content.ContextWrapper
import android.view.WindowManager

object WindowMetricsProvider : e_2, g_2 {
    override fun a(
        contextWrapper: ContextWrapper,
        densityCompatHelper: e_2,
    ): J4.a_2 =
        when {
            // A non-UI context falls back to the application context's WindowManager, so the
            // bounds and density are those of that WindowManager.
            contextWrapper.isUiContext -> contextWrapper.getSystemService(WindowManager::class.java)
            else -> contextWrapper.applicationContext.getSystemService(WindowManager::class.java)
        }.let {
            J4.a_2(
                it.currentWindowMetrics.bounds,
                it.currentWindowMetrics.density,
            )
        }

    override fun b(
        activity: Activity,
        densityCompatHelper: e_2,
    ): J4.a_2 {
        val bounds = K4.a_2.a().c(activity)
        return J4.a_2(
            I4.a_2(bounds),
            densityCompatHelper.d(activity),
        )
    }

    /**
     * Unlike a, this uses the given context's WindowManager directly, even for a non-UI context.
     */
    override fun d(contextWrapper: ContextWrapper): Float =
        contextWrapper
            .getSystemService(WindowManager::class.java)
            .currentWindowMetrics.density
}
