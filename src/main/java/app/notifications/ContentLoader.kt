package app.notifications

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import notification.bff.BffNotificationGroup

private suspend fun NotificationSettingsFragment.loadContent(currentTopic: String?, state: MutableState<BffNotificationGroup?>) {
    // A null topic clears the state without querying the topic manager.
    val notifications = if(currentTopic == null) null else fcmManager.findTopic(preferenceManager.envTag, currentTopic)
    state.value = notifications
}

/**
 * The notification settings' load effect (ComposeContentLambda's case 2 runs it keyed on the
 * topic): loads the topic's section into [state].
 */
class ContentLoader(
    private val currentTopic: String?,
    private val owner: NotificationSettingsFragment,
    private val state: MutableState<BffNotificationGroup?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) = owner.loadContent(currentTopic, state)
}
