package app.colormap

import android.util.Log
import app.feeds.ApiHeaders
import app.feeds.UrlResolver
import app.feeds.await
import app.feeds.httpClient
import app.settings.PreferenceManager
import app.tracking.VelrobexService
import config.Config
import immutable.serializers.ApiJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.IOException
import okhttp3.Request

/**
 * Fetches the BFF config ("{bffUrl}/config") and stores its text under "bffConfig" in the app's
 * settings, where AppSettings.bffConfig reads it; until a fetch succeeds that gives its built-in
 * default.
 */
class ConfigRepository(
    private val urlResolver: UrlResolver,
    private val preferenceManager: PreferenceManager,
    private val velrobex: VelrobexService
) : ConfigSource {
    /** One failed fetch does not cancel later ones; IO suits network work. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Returns at once; the config is stored later. A failed fetch, or an answer that is not a
     * config, leaves the stored config as it was.
     */
    fun fetchConfig() {
        scope.launch {
            // Taken at the fetch, so an environment switch before it is followed.
            val url = "${urlResolver.bffUrl()}/config"
            val experimentVariants = velrobex.getExperimentVariants()
            Log.d(ApiHeaders::class.java.simpleName, "Network request $url")
            val body: String? = try {
                val builder = Request.Builder()
                builder.url(url)
                for ((key, value) in ApiHeaders.headers) {
                    builder.header(key, value)
                }
                if (experimentVariants != null) {
                    builder.addHeader("x-svtapp-experiment-variants", experimentVariants)
                }
                if (ApiHeaders.sessionId.isNotEmpty()) {
                    builder.addHeader("User-Agent", ApiHeaders.sessionId)
                }
                val response = httpClient.newCall(builder.build()).await()
                // An error answer (e.g. 404 {"error": ...}) would decode as an all-default config.
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("HTTP ${response.code}")
                }
                val text = response.body?.string() ?: ""
                // Decoded only to check that it is a config; the text is what gets stored.
                ApiJson.decodeFromString(Config.serializer(), text)
                text
            } catch (e: Exception) {
                Log.e(ApiHeaders::class.java.simpleName, "Got exception for $url", e)
                null
            }
            if (body != null) {
                // The push notifications read the config's resolvers under keys of their own.
                val resolvers = ApiJson.decodeFromString(Config.serializer(), body).resolvers
                preferenceManager.openEditor().putString("bffConfig", body)
                    .putString("bffConfigVideoPlaylistIdRegexKey", resolvers.videoPlaylistIdRegex)
                    .putString("bffConfigVideoRegexKey", resolvers.videoRegex).apply()
            }
        }
    }

    /** MainActivity's refresh on every start. */
    override fun load() = fetchConfig()

    /** After an environment switch in the menu: the config of the new environment. */
    fun reload() = fetchConfig()
}
