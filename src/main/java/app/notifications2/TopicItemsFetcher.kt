/*
 * Suspend function that loads notification groups for the current environment tag through the
 * fragment's managers. A manager that is not an FCMManager makes the cast throw.
 */
package app.notifications2

import app.settings.PreferenceManager
import notification.bff.BffNotificationGroup
import notification.bff.FCMManager

class TopicItemsFetcher(
    private val owner: NotificationSettingsFragment,
) : suspend () -> List<BffNotificationGroup> {
    override suspend fun invoke(): List<BffNotificationGroup> {
        val fcmManager = owner.fcmManager
        val envTag = owner.preferenceManager.getEnvTag()
        return (fcmManager as FCMManager).loadSections(envTag)
    }
}
