package listeners

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Logs how a remote-config fetch ended; [id] 16 is the app start's fetch of [manager].
 */
class ConfigCompleteListener(private val id: Int, private val manager: Any) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        Log.d("RemoteConfig", "Fetch done: successful=${task.isSuccessful}, activated=${task.isSuccessful && task.result == true}")
    }
}
