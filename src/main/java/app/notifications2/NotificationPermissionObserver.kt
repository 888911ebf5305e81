package app.notifications2

import android.content.Context
import androidx.lifecycle.C_2
import androidx.lifecycle.f_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import Q1.v_2
import k0.a0_2
import notification.bff.BffNotificationTopic

class NotificationPermissionObserver(
    private val context: Context,
    private val scope: CoroutineScope,
    private val enabledState: a0_2<Boolean>,
    private val onChanged: suspend () -> List<BffNotificationTopic>,
    private val enabledFlow: a0_2<List<BffNotificationTopic>>,
) : f_2 {
    /**
     * The enabled flag is read synchronously. The topic reload runs in a coroutine so this
     * callback never suspends.
     */
    override fun h(owner: C_2) {
        enabledState.value = v_2(context).b.areNotificationsEnabled()
        // If the scope is cancelled before onChanged returns, the update is dropped.
        scope.launch {
            enabledFlow.value = onChanged()
        }
    }
}
