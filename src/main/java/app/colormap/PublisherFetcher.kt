/*
 * Fetches the publisher list for this app profile, reading the context, URL resolver and
 * experiment-variant source from PublisherRepository. fetch builds a request with the shared
 * ApiHeaders plus optional experiment and session headers, awaits it and decodes the body as a
 * nullable ItemList. Any failure is logged and, like a null result, gives an empty list.
 */
package app.colormap

import android.util.Log
import app.feeds.ApiHeaders
import app.feeds.await
import app.feeds.httpClient
import immutable.serializers.ApiJson
import javax.inject.Inject
import kotlinx.serialization.builtins.nullable
import okhttp3.Request
import se.norsazo.svti.android.nyhetsapp.R
import viewmodels.ItemList

class PublisherFetcher @Inject constructor(private val repository: PublisherRepository) {
    suspend fun fetch(): List<BffItem> {
        val profileId = repository.context.resources.getString(R.string.profile_id)
        val url = "${repository.urlResolver.getBaseUrl()}/publishers/$profileId"
        val experimentVariants = repository.velrobex.getExperimentVariants()
        Log.d(ApiHeaders::class.java.simpleName, "Network request $url")
        val itemList: ItemList? = try {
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
            // The nullable serializer lets a JSON null decode to null rather than throw; newlines
            // are removed before decoding.
            ApiJson.decodeFromString(ItemList.Companion.serializer().nullable, body.trim().replace("\n", ""))
        } catch (e: Exception) {
            Log.e(ApiHeaders::class.java.simpleName, "Got exception for $url", e)
            null
        }
        return itemList?.items ?: listOf()
    }
}
