/*
 * Uploads stored analytics events as WorkManager work. It reads every file in the directory named
 * by the c_a_p_k input and decodes each file into an event. Events younger than a week are grouped
 * by client userId, and each group is POSTed as one batch to the helix-url input. A group's files
 * are deleted after a success or a 4xx response. A 5xx, another non-success code below 400, or any
 * exception ends the run with retry. The OkHttp client is kept in the companion under its lock and
 * is reused across runs while pr-name stays the same.
 */
package se.norsazo.datacollector.connector

import analytics.events.Event2
import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.cache.EventBatch
import network.PrNameInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

class EventsUploaderWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        try {
            val dirPath = inputData.getString("c_a_p_k")
            // A missing c_a_p_k input makes the File constructor throw, and the outer catch turns
            // that into a retry.
            val dir = File(dirPath)
            // listFiles returns null when the path is not a readable directory, so the !! below
            // then throws and the work is retried.
            val files = dir.listFiles()

            // Seconds since the epoch, the same unit as the epochSecond of the event times it is
            // compared with.
            val now = System.currentTimeMillis() / 1000

            var currentPrName = inputData.getString("pr-name") ?: ""
            // The client is rebuilt only when the pr-name input changes or none exists yet, so its
            // interceptor carries the current value.
            val engine = synchronized(Companion) {
                if (currentPrName != prName || client == null) {
                    prName = currentPrName
                    val config = OkHttpClient.Builder()
                    config.interceptors().add(PrNameInterceptor(3, prName))
                    // create new helix client with new prName
                    client = config.build()
                }
                client!!
            }

            val helixUrl = inputData.getString("helix-url") ?: ""

            // each stored file holds one encoded event
            val eventsWithFiles = files!!.map {
                // A file that fails to decode throws before anything is sent or deleted, so the
                // whole run is retried.
                it to Event2.ADAPTER.decode(it.readBytes())
            }

            // events younger than a week, grouped by their upload token
            val eventsWithToken = eventsWithFiles
                .map { it.second }.filter { now - it.time.epochSecond < (60 * 60 * 24 * 7) }
                .groupBy { it.client.userId }
            // This groups every file by the same userId key, old events included, so a finished
            // upload also removes that group's stale files.
            val filesToDelete = eventsWithFiles
                .groupBy({ it.second.client.userId }, { it.first }).toMutableMap()

            // For example, with now = 1,000,000, an event at time 395,200 is exactly 604,800 s old
            // and is left out, while one at 395,201 is uploaded.
            for ((token, events) in eventsWithToken) {
                val body = EventBatch.body(events)
                val request = Request.Builder()
                request.url(helixUrl)
                request.method("POST", body)
                // An empty userId sends the batch without a token header.
                if (token != "") {
                    request.addHeader("X-Helix-Token", token)
                }
                val response = engine.newCall(request.build()).execute()

                val logString = "uploading ${events.size} events. contentType: ${body.contentType()} contentLength: ${body.contentLength()} response: $response"
                if (response.isSuccessful) {
                    Log.d("s.d.c.EventsUploaderWorker", logString)
                } else {
                    Log.e("s.d.c.EventsUploaderWorker", logString)
                }
                // client errors (4xx) are not retried; their events are dropped
                val shouldRetry = !response.isSuccessful &&
                        (response.code < 400 || response.code >= 500)
                // The body is closed before the possible early return, so the connection is
                // released either way.
                response.body?.close()
                // Returning here leaves this group's files and all later groups in place, while
                // groups handled earlier have already lost their files.
                if (shouldRetry) {
                    return Result.retry()
                }
                try {
                    filesToDelete[token]?.forEach {
                        it.delete()
                    }
                } catch (ex: Exception) {}
                // Removing the key leaves the final sweep with only groups that got no batch, that
                // is groups whose events were all a week old or more.
                filesToDelete.remove(token)
            }
            val remainingFiles = filesToDelete.values.flatten()
            try {
                for (f in remainingFiles) {
                    f.delete()
                }
            } catch (ex: Exception) {}

            return Result.success()
        } catch (ex: Exception) {
            Log.w("s.d.c.EventsUploaderWorker", "failed to upload, got exception ${ex.message ?: ""}")
            return Result.retry()
        }
    }

    // The upload client and the pr-name that its interceptor carries, kept between runs.
    private companion object {
        var prName = ""
        var client: OkHttpClient? = null
    }
}
