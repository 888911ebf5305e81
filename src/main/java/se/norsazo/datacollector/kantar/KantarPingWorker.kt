/*
 * Sends one GET ping to a panel endpoint as WorkManager work. It needs the client_id and
 * helix_base_url inputs and chooses a production or development ping host from the base URL. The
 * SHA-256 of the client id goes in the fpid query value, next to vendor=helix. A success status
 * gives success, while a 5xx or any exception gives retry. Missing inputs or any other failing
 * status give failure. The OkHttp client is held in the companion and built on first use with the
 * companion's prName.
 */
package se.norsazo.datacollector.kantar

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.Logger
import network.PrNameInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import java.security.MessageDigest

class KantarPingWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    val logger = Logger

    override fun doWork(): Result {
        return try {
            val clientId = inputData.getString("client_id")
            val helixBaseUrl = inputData.getString("helix_base_url")

            if (clientId.isNullOrBlank() || helixBaseUrl.isNullOrBlank()) {
                logger.warn("KantarPingWorker", "ClientID or helixBaseUrl is missing, skipping Kantar ping")
                return Result.failure()
            }

            // A base URL containing neither host string falls back to the development ping host.
            val kantarUrl = if (helixBaseUrl.contains("collector.example") || helixBaseUrl.contains("collector-legacy.example")) {
                "https://panel-ping.example"
            } else {
                "https://panel-ping-dev.example"
            }

            val md = MessageDigest.getInstance("SHA-256")
            // Each digest byte becomes two lowercase hex digits, giving 64 characters, and a
            // negative byte prints unsigned, so -1 becomes ff.
            val hashedId = md.digest(clientId.toByteArray()).joinToString("") { String.format("%02x", it) }

            val fullUrl = "$kantarUrl?vendor=helix&fpid=$hashedId"

            logger.info("KantarPingWorker", "Sending Kantar ping to $kantarUrl with hashed ClientID")

            val request = Request.Builder()
            request.url(fullUrl)
            request.method("GET", null)

            // prName is read only when the client is built, so a later change to prName does not
            // reach an existing client.
            if (client == null) {
                // create the helix client if none exists yet
                val config = OkHttpClient.Builder()
                config.interceptors().add(PrNameInterceptor(3, prName))
                client = config.build()
            }
            val engine = client!!
            val response =  engine.newCall(request.build()).execute()

            // use closes the response on every branch, including the failure and retry results.
            return response.use {
                if (response.isSuccessful) {
                    logger.info("KantarPingWorker", "Kantar ping response: ${response.code}")
                    Result.success()
                } else {
                    logger.warn("KantarPingWorker", "Kantar ping failed with status: ${response.code}")
                    // server errors are retried, other failures are not
                    if (response.code in 500..599) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }
            }

        } catch (ex: Exception) {
            logger.error("KantarPingWorker", "Failed to send Kantar ping", ex)
            Result.retry()
        }
    }

    companion object {
        /** The helix client that the uploads share, and the pr-name that its interceptor sends. */
        @Volatile
        var client: OkHttpClient? = null
        var prName = ""
    }
}
