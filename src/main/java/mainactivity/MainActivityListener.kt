/*
 * Serves the main activity as both a window-insets listener and an activity-result callback. The
 * insets handler pads the view by the status-bar insets, and drops the top padding while the
 * activity is marked consumed. The result handler picks a launcher's callback by variant and
 * always passes true, whatever the result holds.
 */
package mainactivity

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import se.norsazo.svti.android.nyhetsapp.util.SvtApplication
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity

internal class MainActivityListener<T>(
    private val activity: MainActivity,
    private val variant: Int, // 1: ActivityResult, otherwise: Boolean
) :
    OnApplyWindowInsetsListener, ActivityResultCallback<T> {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val type = WindowInsetsCompat.Type.statusBars()
        val statusBarInsets = insets.getInsets(type)
        view.setPadding(statusBarInsets.left,
            if (activity.consumed) 0 else statusBarInsets.top, statusBarInsets.right, statusBarInsets.bottom)
        // The insets are returned unchanged after padding is applied.
        return insets
    }

    override fun onActivityResult(result: T) {
        when (variant) {
            1 -> {
                activity.cookieSyncLauncher?.callback?.invoke(true)
            }
            else -> {
                (activity.application as? SvtApplication)?.isRequestingPermission = false

                // For any variant other than 1, the permission-request flag on the application is
                // cleared before the settings callback runs.
                activity.settingsLauncher?.callback?.invoke(true)
            }
        }
    }

}
