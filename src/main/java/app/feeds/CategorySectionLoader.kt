/*
 * Fetches the main category section from the backend and caches it in preferences. The category id
 * comes from a string resource and the base URL from owner.urlResolver.bffUrl(). The request
 * carries the shared ApiHeaders headers, and its User-Agent is replaced by the session id when
 * that id is non-empty. A successful decode is re-encoded and stored under CATEGORY_SECTION; a
 * failure or a null body leaves the stored value as it was.
 */
package app.feeds

import android.util.Log
import app.feeds.ApiHeaders
import app.settings.AppSettings
import se.norsazo.svti.android.nyhetsapp.R
import kotlinx.serialization.builtins.nullable
import okhttp3.Request
import viewmodels.CategorySection

class CategorySectionLoader(private val owner: SportCategoryRepository) {

    suspend fun load() {
        val id = owner.context.getResources().getString(R.string.main_category_id)

        val versionedUrl = owner.urlResolver

        val url = "${versionedUrl.bffUrl()}/categories/$id"
        Log.d(ApiHeaders::class.java.simpleName, "Network request $url")

        // Every Exception from building, sending, awaiting or decoding is logged here and becomes
        // null, so this block itself does not throw one.
        val categorySection: CategorySection? = try {
            val detail = Request.Builder()
            detail.url(url)
            // Add settings headers
            for ((key, value) in ApiHeaders.headers) {
                detail.addHeader(key, value)
            }
            if (ApiHeaders.sessionId.isNotEmpty()) {
                detail.header("User-Agent", ApiHeaders.sessionId)
            }
            val http = detail.build()
            val response = getDefaultScope().newCall(http).await()
            response.body?.string().orEmpty().trimIndent().replace("\n", "").let { i18n.decodeFromString(CategorySection.serializer().nullable, it) }
        } catch (e: Exception) {
            Log.e(ApiHeaders::class.java.simpleName, "Got exception for $url", e)
            null
        }
        if (categorySection != null) {
            val settings = owner.preferenceManager
            settings.openEditor().putString("CATEGORY_SECTION", settings.json.encodeToString(CategorySection.serializer(), categorySection)).apply()
        }

    }

}
