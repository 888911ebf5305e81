/*
 * Each time the observed lifecycle resumes, this refreshes the system notification-permission flag
 * and reloads the notification groups. The permission flag is set at once on the calling thread.
 * The groups come from onChanged in a coroutine launched on scope, and they replace enabledFlow's
 * value only when that call returns.
 */
package app.notifications2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notification.bff.BffNotificationGroup

class NotificationPermissionObserver(
    private val context: Context,
    private val scope: CoroutineScope,
    private val enabledState: MutableState<Boolean>,
    private val onChanged: suspend () -> List<BffNotificationGroup>,
    private val enabledFlow: MutableState<List<BffNotificationGroup>>,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        enabledState.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
        scope.launch {
            enabledFlow.value = onChanged()
        }
    }
}
