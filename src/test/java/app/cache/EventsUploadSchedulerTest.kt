/*
 * Checks how tracked analytics events reach the collector. In the first test batching is on: each
 * click is stored as one file in the app's event directory, and WorkManager's unique work
 * "s.d.c.EventsUploaderWorker" uploads the files as a batch. The collector answers with the code
 * written to the status file, and its server log shows how it decoded each batch. Three rounds of
 * clicks with the answers 500, 400 and 200 show what happens to the files after each answer, and
 * in the last round an event older than a week is also stored. The second test seeds an analytics
 * environment and expects direct posting with no files.
 */
package app.cache

import analytics.events.Event2
import analytics.events.EventValue2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.tracking.AnalyticsTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AnalyticsStart
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import okio.ByteString
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class EventsUploadSchedulerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /**
     * The collector answers with the status code written to this file; answerOk deletes it after
     * each test, so the next test gets the default answer again.
     */
    private val status = File("target/stub-backend/collector-status")
    /**
     * The server log is where the collector writes each batch it decoded; the first test reads it
     * back as text.
     */
    private val log = File("target/stub-backend/server.log")

    @After
    fun answerOk() {
        status.delete()
    }

    @Test
    fun `tracked events are stored one a file and uploaded as a batch, kept on a 500, dropped on a 400 and deleted once taken`() {
        val app = AppStart.start()
        AnalyticsStart.online(app)
        val tracker = app.direct.instance<AnalyticsTracker>().tracker
        val dir = File(app.filesDir, "e0cfb5df")
        val work = WorkManager.getInstance(app)
        // Holds the id of the latest run of the unique work, so a run started by this test can be
        // told apart from older ones.
        var last = work.getWorkInfosForUniqueWork("s.d.c.EventsUploaderWorker").get().lastOrNull()?.id

        // Clicks, each stored before the next, until the scheduler uploads at once (maxRetries
        // files since the last upload), then waits for that upload's answer.
        fun clicksUntilUpload(answer: Int, ids: MutableList<String>): WorkInfo {
            // The answer is written before any click, so the upload this round triggers gets it.
            status.writeText("$answer")
            var info: WorkInfo? = null
            while (info == null) {
                // Waiting for the file count to grow makes sure each event is on disk before the
                // next click.
                val before = dir.list()!!.size
                ids.add("content-${ids.size}")
                tracker.trackClick("button", ids.last(), "article")
                AppStart.await { dir.list()!!.size > before }
                // A run counts as this round's upload only when it is new and has no initial
                // delay, which marks an upload started at once rather than a delayed one.
                info = work.getWorkInfosForUniqueWork("s.d.c.EventsUploaderWorker").get().lastOrNull()
                    ?.takeIf { it.id != last && it.initialDelayMillis == 0L }
            }
            // The poll ends when the run has finished, or when it has run at least once and is
            // enqueued again, which is what a retry after a 500 looks like.
            AppStart.await {
                info = work.getWorkInfoById(info!!.id).get()
                info!!.let { it.state.isFinished || (it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0) }
            }
            last = info!!.id
            return info!!
        }

        val ids = mutableListOf<String>()
        // A 500 leaves the work enqueued for a retry and keeps the files, so each click of this
        // round can still be decoded from disk.
        assertEquals(WorkInfo.State.ENQUEUED, clicksUntilUpload(500, ids).state)
        val stored = dir.listFiles()!!.map { Event2.ADAPTER.decode(it.readBytes()) }
        assertTrue(stored.map { it.content?.id }.containsAll(ids))
        assertTrue(stored.all { it.client.id.isNotEmpty() && it.product.name == "nyheter" })

        // The ids list is not cleared here, so this round's clicks continue the numbering; a 400
        // ends the work as succeeded and the files are gone.
        assertEquals(WorkInfo.State.SUCCEEDED, clicksUntilUpload(400, ids).state)
        assertEquals(0, dir.list()!!.size)

        // Clearing the list makes the 200 round check only its own clicks.
        ids.clear()
        // An event older than a week is dropped unsent.
        val old = Event2("old", "click", null, emptyList<EventValue2>(), Instant.now().minus(8, ChronoUnit.DAYS), stored[0].client, stored[0].product, null, ByteString.EMPTY)
        File(dir, "0-old").writeBytes(Event2.ADAPTER.encode(old))
        assertEquals(WorkInfo.State.SUCCEEDED, clicksUntilUpload(200, ids).state)
        assertEquals(0, dir.list()!!.size)
        // The stand-in decoded the batch with the collector's format.
        val taken = log.readText().substringAfterLast("collector (answers 200)")
        assertFalse(taken.contains("name=\"old\""))
        assertTrue(ids.all { taken.contains("name=\"button\", type=\"click\", content=Content{id=\"$it\", type=\"article\"}") })
    }

    @Test
    fun `with an analytics environment set, batching is off and each event is posted at once, with no file`() {
        // The seed must come before start so that the app sees the environment when it starts.
        AppStart.seed(mapOf("ANALYTICS_ENV_TAG" to 1))
        val app = AppStart.start()
        val tracker = app.direct.instance<AnalyticsTracker>().tracker
        tracker.trackClick("button", "direct-1", "article")
        AppStart.await { log.readText().contains("content=Content{id=\"direct-1\"") }
        // The directory may not exist at all, in which case list returns null and orEmpty turns
        // that into zero files.
        assertEquals(0, File(app.filesDir, "e0cfb5df").list().orEmpty().size)
    }
}
