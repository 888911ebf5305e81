package app.notifications

import androidx.compose.runtime.MutableState
import notification.bff.BffNotificationGroup

private suspend fun NotificationSettingsFragment.loadContent(currentTopic: String?, state: MutableState<BffNotificationGroup?>) {
    // A null topic clears the state without querying the topic manager.
    val notifications = if(currentTopic == null) null else fcmManager.findTopic(preferenceManager.envTag, currentTopic)
    state.value = notifications
}
