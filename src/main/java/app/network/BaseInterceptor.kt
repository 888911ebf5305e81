package app.network

import analytics.events.Event2
import app.log.LogSink
import app.upload.BaseUploadScheduler
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

/**
 * An uploader that sends each event as it comes ([intercept]), with no file in between: [deliver]
 * posts a batch to the collector and only logs a failure.
 */
abstract class BaseInterceptor(logSink: LogSink, url: String) : BaseUploadScheduler(logSink, url) {
    private val http = OkHttpClient()

    abstract fun intercept(event: Event2)

    override fun handle(event: Event2) = intercept(event)

    fun deliver(body: RequestBody, headers: Map<String, String>) {
        val request = Request.Builder().url(serverUrl).post(body)
        headers.forEach { (name, value) -> request.addHeader(name, value) }
        http.newCall(request.build()).enqueue(
            object : Callback {
                override fun onFailure(call: Call, e: IOException) = logger.e("BaseInterceptor", "failed to send events", e)

                override fun onResponse(call: Call, response: Response) = response.close()
            },
        )
    }
}
