package app.feeds

import android.util.Log
import app.tracking.VelrobexService
import kotlinx.serialization.builtins.nullable
import okhttp3.Request
import viewmodels.ContentResponse
import java.io.IOException

/** The BFF's content pages, which ContentViewModel loads by path. */
interface ContentService2 {
    /** The page at [path] (a BFF path such as "/nyheter/"); throws when it can't be had. */
    suspend fun fetchContent(path: String): ContentResponse?
}

/**
 * Fetches a content page from "{bffUrl}{path}" with the app's headers and the experiment
 * variants, as the feed requests do, and decodes it as a [ContentResponse].
 */
class ContentRepository2(
    private val urlResolver: UrlResolver,
    private val velrobex: VelrobexService,
) : ContentService2 {

    override suspend fun fetchContent(path: String): ContentResponse? {
        val url = urlResolver.bffUrl() + path
        Log.d(ApiHeaders::class.java.simpleName, "Network request $url")
        val detail = Request.Builder()
        detail.url(url)
        for ((key, value) in ApiHeaders.headers) {
            detail.addHeader(key, value)
        }
        velrobex.getExperimentVariants()?.let { detail.header("x-svtapp-experiment-variants", it) }
        if (ApiHeaders.sessionId.isNotEmpty()) {
            detail.header("User-Agent", ApiHeaders.sessionId)
        }
        val response = getDefaultScope().newCall(detail.build()).await()
        // A path that the BFF doesn't serve fails, and the view model shows it in the web view.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code} for $url")
        }
        return i18n.decodeFromString(ContentResponse.serializer().nullable, response.body?.string().orEmpty())
    }
}
