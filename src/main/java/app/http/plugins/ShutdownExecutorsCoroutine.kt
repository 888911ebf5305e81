package app.http.plugins

import okhttp3.OkHttpClient as E_2
import io.ktor.client.engine.okhttp.OkHttpEngine as f_2
import kotlinx.coroutines.CoroutineScope as B_2
import kotlinx.coroutines.job
import java.util.concurrent.ThreadPoolExecutor
import kotlin.coroutines.CoroutineContext

/**
 * Waits for the engine's job to finish, then closes every cached client and shuts down its executor.
 */
internal fun shutdownExecutors(engine: f_2): suspend B_2.() -> Unit = {
    try {
        // requestsJob and clientCache are the engine's private fields.
        (f_2::class.java.getDeclaredField("requestsJob").apply { isAccessible = true }.get(engine) as CoroutineContext).job.join()
    } finally {
        // Runs even if the wait throws or is cancelled, so every executor is still shut down.
        for (entry in (f_2::class.java.getDeclaredField("clientCache").apply { isAccessible = true }.get(engine) as Map<*, *>).entries) {
            val client = entry.value as E_2
            client.connectionPool.evictAll()
            (client.dispatcher.executorService as ThreadPoolExecutor).shutdown()
        }
    }
}
