/*
 * Hands each incoming analytics event to CacheFileWriter on a background coroutine, and schedules
 * EventsUploaderWorker through WorkManager. handle starts a GlobalScope coroutine on the IO
 * dispatcher, so the caller returns at once and the write is not tied to any lifecycle.
 * scheduleUpload gives the worker three inputs: the server URL, the marker directory path and the
 * product name. UploadSchedulerInitializer creates that directory before it hands this scheduler
 * out.
 */
package app.cache

import analytics.events.Event2
import android.app.Application
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.log.LogSink
import app.upload.BaseUploadScheduler
import java.io.File
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import se.norsazo.datacollector.connector.EventsUploaderWorker

class EventsUploadScheduler(
    url: String,
    file: File,
    private val prName: String,
    logger: LogSink,
    val application: Application
) : BaseUploadScheduler(logger, url) {
    @JvmField var lastRun = 0L
    @JvmField var attempts = 0
    @JvmField val maxRetries = 5

    @JvmField val timeoutSeconds = 30
    /**
     * The Int product gives 30000 milliseconds, derived once from timeoutSeconds.
     */
    @JvmField val timeoutMillis = timeoutSeconds * 1000

    @JvmField val random = Random()
    /**
     * The lock is built as fair, so waiting threads acquire it in arrival order.
     */
    @JvmField val lock = ReentrantLock(true)

    /**
     * Every request built in scheduleUpload shares these constraints, so the worker runs only
     * while a network connection is available.
     */
    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /**
     * This sits inside the directory passed to the constructor, and its absolute path is what the
     * worker receives as input.
     */
    @JvmField val markerFile = File(file, "e0cfb5df")
    override fun handle(event: Event2) {
        GlobalScope.launch(Dispatchers.IO) {
            // The write runs inside the IO coroutine, off the caller's thread.
            CacheFileWriter(this@EventsUploadScheduler, event, null).invoke(this, null)
        }
    }

    fun scheduleUpload(delaySeconds: Long) {
        val request = OneTimeWorkRequest.Builder(EventsUploaderWorker::class.java).run {
            setInputData(
                workDataOf(
                    "helix-url" to this@EventsUploadScheduler.serverUrl,
                    "c_a_p_k" to markerFile.absolutePath,
                    "pr-name" to prName
                )
            )
            setConstraints(constraints)
            // A delay of zero or less means the job runs as soon as the constraints allow, while a
            // delay of 60 holds it back for one minute.
            if (delaySeconds > 0) setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            build()
        }
        // The unique name with REPLACE means a call made while a request is still pending cancels
        // that request and keeps only the newest one.
        WorkManager.getInstance(application)
            .beginUniqueWork("s.d.c.EventsUploaderWorker", ExistingWorkPolicy.REPLACE, request)
            .enqueue()
    }

}
