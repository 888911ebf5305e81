/*
 * Builds the notification section lists for an env from JSON kept in preferences, marks each topic
 * subscribed when a stored subscription row says so, and starts background sync when a
 * subscription changes. findTopic goes through loadSections, so each lookup rereads preferences
 * and the database.
 */
package notification.bff

import app.settings.AppSettings
import app.settings.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import se.norsazo.svti.android.nyhetsapp.dependecy.AppComponent

class TopicRepository(
    val preferenceManager: PreferenceManager,
    val notificationTopicRepository: NotificationTopicRepository,
    val db: AppComponent.AppDatabase
) : SubscriptionRepository {

    /**
     * SupervisorJob keeps one failed sync from cancelling the scope for later updates; work runs
     * on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // env 0 reads the production sections, any other value the stage sections.
    // A missing or unreadable stored value gives an empty list.
    suspend fun loadSections(env: Int): List<BffNotificationGroup> {
        val settings = preferenceManager
        val sections = when (env) {
            0 -> runCatching {
                settings.json.decodeFromString(
                    ListSerializer(BffNotificationGroup.serializer()).nullable,
                    settings.preferences.getString("BFF_NOTIFICATION_SECTIONS", "") ?: ""
                )
            }.getOrNull() ?: emptyList()

            else -> runCatching {
                settings.json.decodeFromString(
                    ListSerializer(BffNotificationGroup.serializer()).nullable,
                    settings.preferences.getString("BFF_NOTIFICATION_SECTION_STAGE", "") ?: ""
                )
            }.getOrNull() ?: emptyList()
        }
        val topics = db.firebaseSubscriptionDao().getAll()

        // Topics are changed in place, matched by Firebase topic id alone; the env of the stored
        // rows is not compared in this match.
        sections
            .flatMap { it.topics }
            .forEach { topic ->
                topic.isSubscribed =
                    topics.any { it.firebaseTopicId == topic.firebaseTopic && it.isSubscribed }
            }

        return sections
    }

    override suspend fun findTopic(
        env: Int,
        topicId: String
    ): BffNotificationGroup? {
        loadSections(env).forEach { topicGroup ->
            if (topicGroup.displayName == topicId)
                return topicGroup
        }
        return null
    }

    override fun updateTopic(
        topic: FirebaseSubscription,
        onResult: (Result<Boolean>) -> Unit
    ) {
        // An empty error string means success, reported with the topic's isSubscribed value;
        // otherwise the text becomes the failure's Exception message, and onResult runs wherever
        // that callback is called.
        scope.launch { syncFirebaseTopicJob(topic) { error -> onResult(if (error.isEmpty()) Result.success(topic.isSubscribed) else Result.failure(Exception(error))) } }
    }
}
