package analytics

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Queues the Kantar panel ping (se.norsazo.datacollector.kantar.KantarPingWorker) for a client;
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
        // By name: KantarPingWorker is not in the build yet, and until it is there is no ping.
        @Suppress("UNCHECKED_CAST")
        val worker = runCatching { Class.forName(WORKER) as Class<out ListenableWorker> }.getOrElse {
            logging.Logger.warn("KantarPinger", "KantarPingWorker is not in the build: no Kantar ping")
            return
        }
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.Builder(worker).setInputData(input).build())
    }

    companion object {
        const val WORKER = "se.norsazo.datacollector.kantar.KantarPingWorker"
    }
}
