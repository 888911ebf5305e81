package analytics

import events.Event
import logging.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * Queues the tracker's events and posts them as JSON to the collector at the base URL. With
 * batching on (the config's default) events go out [BATCH_SIZE] at a time, else one by one.
 */
class TrackerClient(private val config: TrackerConfig) {
    private var baseUrl: String = config.serverBaseUrl
    private val queue = mutableListOf<Event>()
    private val http = OkHttpClient()

    fun getBaseUrl(): String = baseUrl

    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    /**
     * The same as [setBaseUrl]; the app start calls it under this name.
     */
    fun updateBaseUrl(url: String) = setBaseUrl(url)

    fun send(event: Event) {
        val batch =
            synchronized(queue) {
                queue.add(event)
                if (!config.disableBatching && queue.size < BATCH_SIZE) return
                queue.toList().also { queue.clear() }
            }
        upload(batch)
    }

    /**
     * Sends what is queued now.
     */
    fun flush() {
        val batch = synchronized(queue) { queue.toList().also { queue.clear() } }
        if (batch.isNotEmpty()) upload(batch)
    }

    private fun upload(events: List<Event>) {
        val body = JSONArray(events.map { toJson(it) }).toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(baseUrl).post(body).build()
        http.newCall(request).enqueue(
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Logger.error(Tracker.TAG, "failed to send ${events.size} events", e)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use { Logger.info(Tracker.TAG, "sent ${events.size} events: ${it.code}") }
                }
            },
        )
    }

    private fun toJson(event: Event): JSONObject {
        val json = JSONObject()
        json.put("id", event.id)
        json.put("name", event.name)
        json.put("type", event.type)
        json.put("time", event.timestamp.toString())
        event.content?.let { json.put("content", JSONObject().put("id", it.id).put("type", it.type)) }
        json.put(
            "eventValues",
            JSONArray(
                event.values.map {
                    JSONObject().put("key", it.key).put("stringValue", it.stringValue).put("numericValue", it.numericValue)
                },
            ),
        )
        event.context?.let {
            json.put(
                "client",
                JSONObject().put("id", it.clientId).put("sessionId", event.session?.id).put("sessionCount", event.session?.count),
            )
            json.put(
                "product",
                JSONObject()
                    .put("family", it.productFamily)
                    .put("name", it.productName)
                    .put("version", it.productVersion)
                    .put("platform", it.platform)
                    .put("viewId", it.viewId)
                    .put("viewType", it.viewType),
            )
            json.put("consents", JSONObject(it.consents.asMap()))
        }
        json.put(
            "experiments",
            JSONArray(
                event.experiments.map {
                    JSONObject().put("experimentId", it.experimentId).put("variantId", it.variantId).put("projectId", it.projectId)
                },
            ),
        )
        return json
    }

    companion object {
        const val BATCH_SIZE = 10
    }
}
