package app.http.plugins

import Dc.E_2
import Q9.f_2
import dc.B_2
import dc.D_2
import java.util.concurrent.ThreadPoolExecutor

/**
 * Waits for the engine's job to finish, then closes every cached client and shuts down its executor.
 */
internal fun shutdownExecutors(engine: f_2): suspend B_2.() -> Unit = {
    try {
        D_2.r(engine.w).h0()
    } finally {
        // Runs even if the wait throws or is cancelled, so every executor is still shut down.
        for (entry in engine.y.entries) {
            val client = entry.value as E_2
            client.E.D()
            (client.a.n() as ThreadPoolExecutor).shutdown()
        }
    }
}
