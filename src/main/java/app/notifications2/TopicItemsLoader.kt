/*
 * Loads notification groups for the fragment's environment tag and writes them into a Compose
 * state. If loading throws, including through a failed cast to FCMManager, target keeps its
 * previous value.
 */
package app.notifications2

import app.settings.PreferenceManager
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import notification.bff.BffNotificationGroup
import notification.bff.FCMManager

class TopicItemsLoader(
    private val owner: NotificationSettingsFragment,
    private val target: MutableState<List<BffNotificationGroup>>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val fcmManager = owner.fcmManager
        val envTag = owner.preferenceManager.getEnvTag()
        target.value = (fcmManager as FCMManager).loadSections(envTag)
    }
}
