package app.analytics

import android.content.Intent
import android.os.Looper
import com.nielsen.app.sdk.AppSdk
import java.time.Duration
import org.junit.Assert.assertEquals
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
    fun `a played video's view is stored as a ping`() {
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
        // The video plays to its end, which ends its view.
        await { pings().isNotEmpty() }
        val log = ShadowLog.getLogsForTag("NielsenAPPSDK").joinToString("\n") { it.msg }
        assertEquals(log, 1, pings().size)
        assertTrue(pings()[0], pings()[0].contains("assetid=testbild-1&type=content") && pings()[0].contains("&viewed=0-"))
    }
}
