/*
 * Runs search and search-start requests on an IO coroutine scope and hands the results to
 * callbacks on the main thread. The callback methods launch the suspend fetchers search(String)
 * and loadSearchStart. Both fetchers build the same request: the shared ApiHeaders headers, an
 * experiment-variants header when Velrobex returns one, and a User-Agent replaced by the session
 * id when that id is non-empty. The query field records the latest search so that stale answers
 * can be dropped, and load resets it. Both fetchers log any exception and return null, which
 * reaches the caller as onError.
 */
package app.feeds

import android.util.Log
import app.feeds.ApiHeaders
import app.tracking.Velrobex
import app.tracking.EventSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import okhttp3.Request
import search.SearchResponse as Item
import java.net.URLEncoder

class SearchRemoteSource(
    private val urlResolver: UrlResolver,
    okHttpFetcher: ApiHeaders,
    private val analytics: EventSink,
    private val velrobex: Velrobex
) : SearchRepository {

    var query = ""
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later searches still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // The answer of a query that another has followed is dropped, so the list shows the last one typed.
    override fun search(query: String, onSuccess: (Item) -> Unit, onError: () -> Unit) {
        this.query = query
        scope.launch {
            val result = search(query)
            withContext(Dispatchers.Main) {
                // Worked case: search("ab") is followed by search("abc") before the first reply
                // arrives. The first result then sees query "abc" and is discarded, and neither
                // callback is called.
                if (this@SearchRemoteSource.query != query) return@withContext
                if (result != null) onSuccess(result) else onError()
            }
        }
    }

    override fun load(onSuccess: (Item) -> Unit, onError: () -> Unit) {
        // Clearing query means any search still in flight is dropped when it arrives, unless it
        // was for the empty string. The start-page reply itself is not checked against query.
        query = ""
        scope.launch {
            val result = loadSearchStart()
            withContext(Dispatchers.Main) { if (result != null) onSuccess(result) else onError() }
        }
    }

    suspend fun search(query: String): Item? {
        val appVersion = urlResolver
        // This is form encoding, so a space becomes "+": "ice hockey" is sent as terms=ice+hockey.
        val encoded = URLEncoder.encode(query, "utf-8")
        val url = "${appVersion.searchUrl()}/search?terms=$encoded"

        val experiments = velrobex.getExperimentVariants()

        Log.d(ApiHeaders::class.java.simpleName, "Network request $url")

        return try {
            val detail = Request.Builder()
            detail.url(url)
            // Add settings headers
            for ((key, value) in ApiHeaders.headers) {
                detail.addHeader(key, value)
            }
            if (experiments != null) {
                detail.header("x-svtapp-experiment-variants", experiments)
            }
            if (ApiHeaders.sessionId.isNotEmpty()) {
                detail.header("User-Agent", ApiHeaders.sessionId)
            }
            val http = detail.build()
            val response = getDefaultScope().newCall(http).await()
            response.body?.string().orEmpty().trimIndent().replace("\n", "")
                .let { i18n.decodeFromString(Item.serializer().nullable, it) }
        } catch (e: Exception) {
            Log.e(ApiHeaders::class.java.simpleName, "Got exception for $url", e)
            null
        }

    }

    suspend fun loadSearchStart(): Item? {

        val url = urlResolver.searchStartUrl
        val experiments = velrobex.getExperimentVariants()

        Log.d(ApiHeaders::class.java.simpleName, "Network request $url")

        return try {
            val detail = Request.Builder()
            detail.url(url)
            // Add settings headers
            for ((key, value) in ApiHeaders.headers) {
                detail.addHeader(key, value)
            }
            if (experiments != null) {
                detail.header("x-svtapp-experiment-variants", experiments)
            }
            if (ApiHeaders.sessionId.isNotEmpty()) {
                detail.header("User-Agent", ApiHeaders.sessionId)
            }
            val http = detail.build()
            val response = getDefaultScope().newCall(http).await()
            response.body?.string().orEmpty().trimIndent().replace("\n", "")
                .let { i18n.decodeFromString(Item.serializer().nullable, it) }
        } catch (e: Exception) {
            Log.e(ApiHeaders::class.java.simpleName, "Got exception for $url", e)
            null
        }
 
    }

}
