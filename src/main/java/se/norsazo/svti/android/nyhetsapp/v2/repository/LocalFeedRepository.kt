package se.norsazo.svti.android.nyhetsapp.v2.repository

import android.util.Log
import app.feeds.ApiHeaders
import app.feeds.LocalFeedSource
import app.feeds.UrlResolver
import app.feeds.await
import app.feeds.httpClient
import app.settings.PreferenceManager
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.Request
import viewmodels.ContentIdentifier

/**
 * Fetches the local news regions ("{bffUrl}/localFeeds", a list of content identifiers: name and
 * feed path) and stores the list under "LOCAL_FEEDS" in the settings, where the region picker reads
 * it; until a fetch succeeds the picker uses its built-in list.
 */
class LocalFeedRepository(
    val preferenceManager: PreferenceManager,
    private val urlResolver: UrlResolver,
) : LocalFeedSource {
    /** One failed fetch does not cancel later ones; IO suits network work. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** A failed fetch, or an answer that is not such a list, leaves the stored list as it was. */
    override fun update() {
        scope.launch {
            val url = "${urlResolver.bffUrl()}/localFeeds"
            Log.d(ApiHeaders::class.java.simpleName, "Network request $url")
            val body: String? = try {
                val builder = Request.Builder()
                builder.url(url)
                for ((key, value) in ApiHeaders.headers) {
                    builder.header(key, value)
                }
                if (ApiHeaders.sessionId.isNotEmpty()) {
                    builder.addHeader("User-Agent", ApiHeaders.sessionId)
                }
                val response = httpClient.newCall(builder.build()).await()
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("HTTP ${response.code}")
                }
                val text = response.body?.string() ?: ""
                // Decoded only to check it; the text is what gets stored.
                preferenceManager.json.decodeFromString(ListSerializer(ContentIdentifier.serializer()), text)
                text
            } catch (e: Exception) {
                Log.e(ApiHeaders::class.java.simpleName, "Got exception for $url", e)
                null
            }
            if (body != null) {
                preferenceManager.openEditor().putString("LOCAL_FEEDS", body).apply()
            }
        }
    }
}
