/*
 * Checks video analytics in two ways. One test starts the app, brings its network online and opens
 * VideoActivity on a test id, then polls StubBackend's server log until start and play events for
 * that id appear. The other checks which events isValidEvent accepts right after BufferingStopped.
 */
package se.norsazo.player.analytics

import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.analytics.EventTime
import android.content.Intent
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AnalyticsStart
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/** The video screen's player reports its video to Helix: the tracker's video events reach the analytics collector. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class HelixReporterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `a played video's start and play are uploaded as video events with its id`() {
        val app = AppStart.start()
        AnalyticsStart.online(app)
        val intent = Intent(app, VideoActivity::class.java).putExtra("VIDEO_ID", "testbild-1")
        Robolectric.buildActivity(VideoActivity::class.java, intent).setup()
        val log = File("target/stub-backend/server.log")
        // sent looks for one exact line of the log, quoting and field order included, so any
        // change in how the log prints an event breaks the match.
        fun sent(name: String) = log.readText().contains("name=\"$name\", type=\"video\", content=Content{id=\"testbild-1\", type=\"video\"}")
        val end = System.currentTimeMillis() + 40_000
        // Both events must appear. The 40-second limit leaves room for an upload that runs as
        // scheduled work.
        while (!(sent("start") && sent("play")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // The whole log is the failure message, so a missing event shows what was logged instead.
        assertTrue(log.readText(), sent("start") && sent("play"))
    }

    @Test
    fun `playing, pausing, seeking and buffering may follow the end of buffering`() {
        val time = EventTime(0L, 0L)
        // Every event gets the same zero EventTime, so only the kinds of the two events decide the
        // result.
        for (next in listOf(Event.IsPlaying(time), Event.IsPaused(time), Event.SeekStarted(time), Event.BufferingStarted(time))) {
            assertTrue(next.toString(), isValidEvent(Event.BufferingStopped(time), next))
        }
    }
}
