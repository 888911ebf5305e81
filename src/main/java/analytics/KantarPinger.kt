package analytics

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import se.norsazo.datacollector.kantar.KantarPingWorker

/**
 * Queues the Kantar panel ping ([KantarPingWorker]) for a client;
 * the worker hashes the client id and picks the panel endpoint from the collector base URL.
 */
class KantarPinger(
    private val context: Context,
    private val helixBaseUrl: () -> String,
) {
    fun ping(clientId: String, siteId: String) {
        val input =
            Data.Builder()
                .putString("client_id", clientId)
                .putString("helix_base_url", helixBaseUrl())
                .putString("site_id", siteId)
                .build()
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.Builder(KantarPingWorker::class.java).setInputData(input).build())
    }
}
