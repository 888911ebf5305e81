package se.norsazo.datacollector.kantar

import Dc.D_2
import Dc.E_2
import Dc.G_2
import Dc.H_2
import L4.h_2
import L4.m_2
import L4.n_2
import L4.o_2
import L4.p_2
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bumptech.glide.e_2
import logging.Logger
import network.PrNameInterceptor
import java.security.MessageDigest

class KantarPingWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    val logger = Logger

    override fun doWork(): p_2 {
        return try {
            val clientId = mWorkerParams.mInputData.b("client_id")
            val helixBaseUrl = mWorkerParams.mInputData.b("helix_base_url")

            // Without both inputs no request is sent and the work is not retried.
            if (clientId.isNullOrBlank() || helixBaseUrl.isNullOrBlank()) {
                logger.warn("KantarPingWorker", "ClientID or helixBaseUrl is missing, skipping Kantar ping")
                return m_2()
            }

            // Matched by substring. Any base URL containing either host picks the first endpoint,
            // and all others use the second.
            val kantarUrl = if (helixBaseUrl.contains("collector.example") || helixBaseUrl.contains("collector-legacy.example")) {
                "https://panel-ping.example"
            } else {
                "https://panel-ping-dev.example"
            }

            val md = MessageDigest.getInstance("SHA-256")
            // Only the digest is sent, never the raw ID. Its 32 bytes become 64 lowercase hex
            // characters, and a byte of -1 formats as "ff".
            val hashedId = md.digest(clientId.toByteArray()).joinToString("") { String.format("%02x", it) }

            val fullUrl = "$kantarUrl?vendor=helix&fpid=$hashedId"

            logger.info("KantarPingWorker", "Sending Kantar ping to $kantarUrl with hashed ClientID")

            val request = G_2(0)
            request.m0(fullUrl)
            request.X("GET", null)

            if (e_2.b == null) {
                // create the helix client if none exists yet
                val config = D_2()
                config.c.add(PrNameInterceptor(3, e_2.a))
                e_2.b = E_2(config)
            }
            val engine = e_2.b!!
            val response =  engine.a(H_2(request)).e()

            // use closes the response on every branch.
            return response.use {
                if (response.H) {
                    logger.info("KantarPingWorker", "Kantar ping response: ${response.u}")
                    o_2(h_2.c)
                } else {
                    logger.warn("KantarPingWorker", "Kantar ping failed with status: ${response.u}")
                    // server errors are retried, other failures are not
                    if (response.u in 500..599) {
                        n_2()
                    } else {
                        m_2()
                    }
                }
            }

        } catch (ex: Exception) {
            // Network and other exceptions request a retry.
            logger.error("KantarPingWorker", "Failed to send Kantar ping", ex)
            n_2()
        }
    }
}
