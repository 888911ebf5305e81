/*
 * Loads video playlists, article playlists and video feeds from the bff service and decodes each
 * into VideoPlaylistResponse. Every loader builds its URL from urlResolver.bffUrl() and fetches
 * experiment variants before the request. It then sends the shared ApiHeaders headers, an
 * experiment-variants header when one is present, and a User-Agent replaced by the session id when
 * that id is non-empty. Any exception during the request or decode is logged and yields null, as
 * does a body that decodes to null.
 */
package app.feeds

import android.util.Log
import app.feeds.ApiHeaders
import app.tracking.Velrobex
import kotlinx.serialization.builtins.nullable
import okhttp3.Request
import viewmodels.VideoPlaylistResponse

class VideoRemoteSource(
    private val urlResolver: UrlResolver,
    private val okHttpFetcher: ApiHeaders,
    private val velrobex: Velrobex
) : VideoRepository {


    override suspend fun loadVideoPlaylist(key: String, value: String?): VideoPlaylistResponse? {
        val versionedUrl = urlResolver

        // A null or empty value adds no segment. Key "news" with value "42" gives
        // .../videoPlaylist/news/42, and with value null it gives .../videoPlaylist/news.
        val id = if (value != null && value.isNotEmpty()) "/$value" else ""


        val url = "${versionedUrl.bffUrl()}/videoPlaylist/$key$id"

        // This call sits outside the try, so an exception here propagates to the caller instead of
        // becoming null.
        val experiments = velrobex.getExperimentVariants()

        Log.d(ApiHeaders::class.java.simpleName, "Network request $url")



        return try {
            val detail = Request.Builder()
            detail.url(url)
            // Add settings headers
            for ((key, value) in ApiHeaders.headers) {
                // addHeader keeps duplicate entries for a name, whereas header() below replaces
                // any earlier value for that name.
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
                .let { i18n.decodeFromString(VideoPlaylistResponse.serializer().nullable, it) }
        } catch (e: Exception) {
            Log.e(ApiHeaders::class.java.simpleName, "Got exception for $url", e)
            null
        }

    }

    override suspend fun loadVideoArticlePlaylist(key: String?, value: String?): VideoPlaylistResponse? {
        val versionedUrl = urlResolver

        val v = if (value != null && value.isNotEmpty()) "/$value" else ""

        // A blank or null key with a non-empty value uses the /video path. Otherwise any key of
        // non-zero length, even one of all spaces, uses videoArticlePlaylist. Example: key " "
        // with value null skips the first branch because v is empty, then takes the second.
        val url = if ((key == null || key.isBlank()) && v.length > 0) {
            "${versionedUrl.bffUrl()}/video/${pathSegment(v)}"
        } else if (key != null && key.length > 0) {
            "${versionedUrl.bffUrl()}/videoArticlePlaylist/$key/${pathSegment(v)}"
        } else {
            // When neither key nor value is usable, this returns null without a network call.
            return null
        }
        val request = okHttpFetcher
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
                .let { i18n.decodeFromString(VideoPlaylistResponse.serializer().nullable, it) }
        } catch (e: Exception) {
            Log.e(ApiHeaders::class.java.simpleName, "Got exception for $url", e)
            null
        }

    }

    override suspend fun loadVideoFeed(key: String): VideoPlaylistResponse? {

        val versionedUrl = urlResolver

        // The key gets a leading slash before it goes through pathSegment.
        val url = "${versionedUrl.bffUrl()}/videoFeed/" + pathSegment("/${key}")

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
                .let { i18n.decodeFromString(VideoPlaylistResponse.serializer().nullable, it) }
        } catch (e: Exception) {
            Log.e(ApiHeaders::class.java.simpleName, "Got exception for $url", e)
            null
        }

    }
}
