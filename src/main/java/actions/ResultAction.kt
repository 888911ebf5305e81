package actions

import android.app.Activity
import android.content.SharedPreferences
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Handles an activity result; [kind] says how. 14 is the panel app's cookie sync: an OK result
 * stores the returned cookies and the sync time in [receiver] (the SIFO preferences), and then
 * [captured] (the action after the sync) runs whatever the result was.
 */
class ResultAction(
    private val kind: Int,
    private val receiver: Any?,
    private val captured: Any?,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            14 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val preferences = receiver as SharedPreferences
                    preferences.edit().putString("SIFO_PREFERENCE_COOKIES", result.data?.dataString).commit()
                    preferences.edit().putLong("SIFO_PREFERENCE_COOKIES_SYNC_TIME", System.currentTimeMillis()).commit()
                }
                @Suppress("UNCHECKED_CAST")
                (captured as () -> Unit).invoke()
            }
        }
    }
}
