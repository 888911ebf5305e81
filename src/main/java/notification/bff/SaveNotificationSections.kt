/*
 * Loads sections for a request type and stores them as a JSON list in preferences. It then writes
 * the settings info string.
 */
package notification.bff

import kotlinx.serialization.builtins.ListSerializer

suspend fun TopicRepository.saveNotificationSections(requestType: Int) {
    val response = notificationTopicRepository.loadSections(requestType)
    val sections = response?.sections
    // Null or empty sections leave both stored section lists unchanged.
    if (!sections.isNullOrEmpty()) {
        // Request type 0 keeps the regular sections, any other type the stage sections.
        if (requestType == 0) {
            preferenceManager.openEditor().putString(
                "BFF_NOTIFICATION_SECTIONS",
                preferenceManager.json.encodeToString(ListSerializer(BffNotificationGroup.serializer()), sections)
            ).apply()
        } else preferenceManager.openEditor().putString(
            "BFF_NOTIFICATION_SECTION_STAGE",
            preferenceManager.json.encodeToString(ListSerializer(BffNotificationGroup.serializer()), sections)
        ).apply()
    }
    // This runs outside the check, so a null response writes null under this key.
    preferenceManager.openEditor().putString("NOTIFICATION_SETTINGS_INFO", response?.info).apply()
}
