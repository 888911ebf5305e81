package se.norsazo.datacollector.connector

import Dc.D_2
import Dc.E_2
import Dc.G_2
import Dc.H_2
import F9.f_2
import L4.h_2
import L4.n_2
import L4.o_2
import L4.p_2
import Tc.g_2
import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import events.Event
import network.PrNameInterceptor
import java.io.File

class EventsUploaderWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): p_2 {
        try {
            val dirPath = mWorkerParams.mInputData.b("c_a_p_k")
            val dir = File(dirPath)
            val files = dir.listFiles()

            // Seconds, to compare against each event's timestamp.epochSecond.
            val now = System.currentTimeMillis() / 1000

            var currentPrName = mWorkerParams.mInputData.b("pr-name") ?: ""
            // The client is rebuilt only when the pr-name input changes, so its interceptor
            // carries the current value.
            if (currentPrName != e_2.a) {
                e_2.a = currentPrName
                val config = D_2()
                config.c.add(PrNameInterceptor(3, e_2.a))
                // create new helix client with new prName
                e_2.b = E_2(config)
            }

            val helixUrl = mWorkerParams.mInputData.b("helix-url") ?: ""

            // each stored file holds one encoded event
            val eventsWithFiles = pa.o_2.p0(files!!.map {
                val buffer = g_2()
                buffer.C0(it.readBytes())
                it to Event.ADAPTER.b(f_2(buffer))
            }) as List<Pair<File, Event>>

            // events younger than a week, grouped by their upload token
            val eventsWithToken = eventsWithFiles
                .map { it.second }.filter { now - it.timestamp.epochSecond < (60 * 60 * 24 * 7) }
                .groupBy { it.auth.token }
            // Built from every decoded file, including events older than a week. Tokens with only
            // old events stay here and are deleted unsent after the loop.
            val filesToDelete = eventsWithFiles
                .groupBy({ it.second.auth.token }, { it.first }).toMutableMap()

            // Upload stops at the first retryable failure. That token's files and those of later
            // tokens are kept for the next run.
            for ((token, events) in eventsWithToken) {
                val body = d_2.a(events)
                val request = G_2(0)
                request.m0(helixUrl)
                request.X("POST", body)
                // An empty token sends the request without the header.
                if (token != "") {
                    request.m("X-Helix-Token", token)
                }
                if (e_2.b == null) {
                    // create the helix client if none exists yet
                    val config = D_2()
                    config.c.add(PrNameInterceptor(3, e_2.a))
                    e_2.b = E_2(config)
                }
                val engine = e_2.b!!
                val response = engine.a(H_2(request)).e()

                val logString = "uploading ${events.size} events. contentType: ${body.b} contentLength: ${body.c} response: $response"
                if (response.H) {
                    Log.d("s.d.c.EventsUploaderWorker", logString)
                } else {
                    Log.e("s.d.c.EventsUploaderWorker", logString)
                }
                // client errors (4xx) are not retried; their events are dropped
                val shouldRetry = !response.H &&
                        (response.u < 400 || response.u >= 500)
                response.x?.close()
                // Returning here skips every deletion below, so this batch is sent again on retry.
                if (shouldRetry) {
                    return n_2()
                }
                try {
                    filesToDelete[token]?.forEach {
                        it.delete()
                    }
                } catch (ex: Exception) {}
                // Removed so the sweep below does not revisit these files.
                filesToDelete.remove(token)
            }
            // Only tokens none of whose events were sent are left, so their files are dropped.
            val remainingFiles = filesToDelete.values.flatten()
            try {
                for (f in remainingFiles) {
                    f.delete()
                }
            } catch (ex: Exception) {}

            return o_2(h_2.c)
        } catch (ex: Exception) {
            Log.w("s.d.c.EventsUploaderWorker", "failed to upload, got exception ${ex.message ?: ""}")
            return n_2()
        }
    }
}
