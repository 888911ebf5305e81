package notification.bff

import app.feeds.ApiHeaders
import app.feeds.ServiceUrls
import app.feeds.UrlResolver
import app.feeds.await
import app.feeds.httpClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.Request
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the notification sections that users can follow from the backend.
 */
class NotificationTopicRepository(
    private val urlResolver: UrlResolver,
    private val json: Json,
) {
    /**
     * [requestType] 0 asks the production backend, any other value the stage one. A failed request
     * or an unreadable answer gives null.
     */
    suspend fun loadSections(requestType: Int): NotificationSections? = runCatching {
        val builder = Request.Builder().url((urlResolver as ServiceUrls).bffUrlForEnv(requestType) + "/notifications/sections")
        for ((key, value) in ApiHeaders.headers) {
            builder.header(key, value)
        }
        val body = httpClient.newCall(builder.build()).await().use { it.body?.string() }
        json.decodeFromString(NotificationSections.serializer(), body.orEmpty())
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
}

/** The backend's answer: the groups of topics and a text about the notification settings. */
@Serializable
data class NotificationSections(
    val sections: List<BffNotificationGroup>? = null,
    val info: String? = null,
)
