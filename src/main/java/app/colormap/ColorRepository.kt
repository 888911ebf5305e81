/*
 * Resolves color names to hex strings, Android color ints or Compose color longs for a theme,
 * using an in-memory map filled from a remote color map and the database. fetchColorMap requests
 * the map in a background coroutine, decodes it and passes it to cacheColors, which writes the
 * database and then the map. Lookups check colorCache first and fall back to the built-in light
 * theme table. Unknown names, null names and unparsable hex all give transparent.
 */
package app.colormap

import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.compose.ui.graphics.Color as ComposeColor
import app.feeds.ApiHeaders
import app.feeds.UrlResolver
import app.feeds.await
import app.feeds.httpClient
import app.settings.PreferenceManager
import app.theme.BffColor
import app.theme.ThemeColors
import app.tracking.VelrobexService
import immutable.serializers.ApiJson
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import okhttp3.Request
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.dependecy.AppComponent

class ColorRepository @Inject constructor(

    private val context: Context,
    private val urlResolver: UrlResolver,
    okHttpFetcher: ApiHeaders,
    private val preferenceManager: PreferenceManager,
    val db: AppComponent.AppDatabase,
    private val velrobex: VelrobexService
    ) : ColorProvider {
    /**
     * The SupervisorJob means a failing fetch coroutine does not cancel the scope, so later update
     * calls can still launch.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A concurrent map, because coroutines on the IO dispatcher write it while getColor may read
     * it from other threads.
     */
    val colorCache: MutableMap<String, BffColor> = ConcurrentHashMap()

    suspend fun cacheColors(colors: Map<String, BffColor>) {
        val dao = db.appUpdateStates()
        // The database insert runs before the map is updated, so if the insert throws, the cache
        // is left unchanged.
        dao.insertBffColorV2(*colors.map{BffColorV2(it.key, it.value.lightHex, it.value.darkHex)}.toTypedArray())
        colors.entries.forEach { colorCache[it.key] = it.value }
    }

    override fun getColor(colorStr: String?, theme: String?) : Int {
        // A missing color returns transparent without any parse attempt.
        val hex = this.getColorHex(colorStr, theme) ?: return context.getColor(android.R.color.transparent)
        return try {
            // Stored hex has no leading '#', so a value like "FF0000" is parsed as "#FF0000".
            Color.parseColor("#${hex}")
        }catch (e: Throwable){
            context.getColor(android.R.color.transparent)
        }
    }

    override fun getColorLong(colorStr: String?, theme: String?) : Long {
        val c = this.getColor(colorStr, theme)
        // ComposeColor(Int).value is a packed ULong; toLong keeps the same bits.
        return ComposeColor(c).value.toLong()
    }

    fun getColorHex(colorStr: String?, theme: String?) : String? {
        if (colorStr == null) return null
        val color = colorCache[colorStr] ?: ThemeColors.LIGHT.value[colorStr] ?: return null
        // An explicit theme overrides the saved preference; any value other than "dark" selects
        // the light hex.
        return when (theme ?: preferenceManager.getTheme()) {
            "dark" -> color.darkHex
            else -> color.lightHex
        }
    }

    override fun update() = fetchColorMap()

    fun fetchColorMap() {
        val profileId = context.resources.getString(R.string.profile_id)
        scope.launch {
            val url = "${urlResolver.getBaseUrl()}/colormap/$profileId"
            val experimentVariants = velrobex.getExperimentVariants()
            Log.d(ApiHeaders::class.java.simpleName, "Network request $url")
            // Any exception yields null, so a failed request leaves both the cache and the
            // database untouched.
            val colorMap: Map<String, BffColor>? = try {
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
                val body = response.body?.string() ?: ""
                ApiJson.decodeFromString<Map<String, BffColor>?>(body.trim().replace("\n", ""))
            } catch (e: Exception) {
                Log.e(ApiHeaders::class.java.simpleName, "Got exception for $url", e)
                null
            }
            if (colorMap != null) {
                cacheColors(colorMap)
            }
        }
    }
}
