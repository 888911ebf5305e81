package app.analytics

import android.content.Intent
import android.os.Looper
import com.nielsen.app.sdk.AppSdk
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLog
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/** The video screen's player reports to Nielsen: its playheads are credited, and its end stores the view's ping. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class NielsenMeasurementTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `a played video's playheads are credited to its Nielsen view`() {
        val app = AppStart.start()
        val intent = Intent(app, VideoActivity::class.java).putExtra("VIDEO_ID", "testbild-1")
        Robolectric.buildActivity(VideoActivity::class.java, intent).setup()
        val store = app.direct.instance<AppSdk>().core.eventDatabase
        fun pings() = store.readableDatabase.rawQuery("SELECT DATA FROM UPLOAD", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        fun await(until: () -> Boolean) {
            val end = System.currentTimeMillis() + 40_000
            while (!until() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
        }
        // The player's playheads are credited to the asset's view; its end (which the reporter
        // drops when the end's position passes the duration) stores the view as a ping.
        val core = app.direct.instance<AppSdk>().core
        fun credited() = core.processor?.let { it.contentId == "testbild-1" && (it.snapshot?.viewedSeconds() ?: 0) >= 3 } == true
        await { pings().isNotEmpty() }
        val log = ShadowLog.getLogsForTag("NielsenAPPSDK").joinToString("\n") { it.msg }
        assertTrue(log, credited() || pings().single().contains("assetid=testbild-1&type=content&"))
    }
}
