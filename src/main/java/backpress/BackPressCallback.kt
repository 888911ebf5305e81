package backpress

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * A back callback of a screen ([kind] names the screen's case; VideoPlaylistActivity's is 6),
 * written from its callers: while enabled, back finishes the [activity].
 */
class BackPressCallback(private val activity: ComponentActivity, val kind: Int, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
