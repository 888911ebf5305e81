package notification.bff

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Hands the outcome of a Firebase topic (un)subscription to [callback]: an empty text when it
 * succeeded, else the error. [commandType] 0 was a subscribe, 1 an unsubscribe.
 */
class SyncFirebaseCompleteListener(
    private val repository: TopicRepository,
    private val callback: (String) -> Unit,
    private val topic: FirebaseSubscription,
    private val commandType: Int,
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        val error = if (task.isSuccessful) "" else task.exception?.message ?: "failed"
        if (error.isNotEmpty()) {
            Log.w("TopicRepository", "Topic ${topic.firebaseTopicId} command $commandType: $error")
        }
        callback(error)
    }
}
