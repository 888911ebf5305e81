package navigation

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * A back callback that an activity registers with its lifecycle; [kind] names the screen (4 the
 * deprecation screen). Registered disabled ([enabled] false) it leaves back to the default, which
 * finishes the activity.
 */
class ActivityBackCallback(private val activity: Activity, private val kind: Int, enabled: Boolean) :
    OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        when (kind) {
            // The deprecation screen closes, as back does by default.
            4 -> activity.finish()
        }
    }
}
