package app.session4

import app.data.serial.ConsentData
import app.feeds.ApiHeaders
import app.feeds.await
import app.feeds.httpClient
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import okhttp3.Request
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the consent form of the app's product from the consent service, and holds what the
 * form is read with: the Json ([firstValue]), the form used when none can be fetched or read
 * ([secondValue]) and the form's deserializer ([thirdValue]). The menu's environment switch
 * points [baseUrl] at the production or the stage service.
 */
class SessionManager(
    var baseUrl: String,
    private val product: String,
    val firstValue: Json,
    val secondValue: ConsentData,
    val thirdValue: DeserializationStrategy<ConsentData>,
) {
    /** The form's JSON text, or null when the service doesn't answer with one. */
    suspend fun fetchSportConsent(): String? {
        val request = Request.Builder().url("$baseUrl/$product").apply {
            ApiHeaders.headers.forEach { (name, value) -> header(name, value) }
        }.build()
        // Offline or failing, the repository falls back to secondValue.
        return runCatching {
            httpClient.newCall(request).await().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }
}
