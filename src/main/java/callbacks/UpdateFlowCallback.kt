package callbacks

import android.app.Activity
import app.colormap.UpdatePromptController
import app.settings.AppSettings
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Completion listeners of Play's tasks; [kind] says which. 10: the in-app update flow that
 * [owner] (an UpdatePromptController) started for [info] (the AppUpdateInfo) has ended; when the
 * user declined it, that version is stored and not offered again.
 */
class UpdateFlowCallback(private val kind: Int, private val owner: Any, private val info: Any) : OnCompleteListener<Int> {
    override fun onComplete(task: Task<Int>) {
        when (kind) {
            else -> if (task.isSuccessful && task.result == Activity.RESULT_CANCELED) {
                (owner as UpdatePromptController).preferenceManager.getPreferences().edit()
                    .putInt("USER_CANCELLED_UPDATE_PROMPT_FOR_VERSION", (info as AppUpdateInfo).availableVersionCode())
                    .apply()
            }
        }
    }
}
