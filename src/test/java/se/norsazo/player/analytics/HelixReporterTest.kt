package se.norsazo.player.analytics

import analytics.events.Event2
import android.content.Intent
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/** A video played on the video screen is reported through its Helix client to the app's analytics tracker. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class HelixReporterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `a played video sends its start and play events`() {
        val app = AppStart.start()
        val intent = Intent(app, VideoActivity::class.java).putExtra("VIDEO_ID", "testbild-1")
        Robolectric.buildActivity(VideoActivity::class.java, intent).setup()
        val events = File(app.filesDir, "e0cfb5df")
        fun videoEvents() = events.listFiles().orEmpty().sorted().map { Event2.ADAPTER.decode(it.readBytes()) }
            .filter { it.type == "video" }
        val end = System.currentTimeMillis() + 20_000
        while (videoEvents().none { it.name == "play" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // The start goes first, then play, both of the video and of one playback.
        val sent = videoEvents()
        assertEquals(listOf("start", "play"), sent.map { it.name }.take(2))
        assertEquals(setOf("testbild-1"), sent.map { it.content?.id }.toSet())
        assertEquals(1, sent.map { e -> e.eventValues.first { it.key == "playback_id" }.stringValue }.toSet().size)
    }
}
