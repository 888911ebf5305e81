/*
 * Drives the process lifecycle by hand to check the app's return-from-background rule. A start
 * after a stop restarts MainActivity in a fresh task only when the time since
 * appFullyInitializedTimestamp exceeds the remote refresh interval. The first start and stop bring
 * the app to the initialized state that the rule needs.
 */
package app.settings

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.lifecycle.AppLifecycleListener
import app.time.ExpiringTimestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class AppLifecycleObserverTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `only a return after the remote refresh interval restarts the main screen`() {
        val app = AppStart.start()
        // The cast gives write access to the process lifecycle, so the test can send events
        // itself.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        assertTrue(app.isInitialized)
        // A short trip to the background: no restart.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertNull(shadowOf(app).nextStartedActivity)

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // The remote interval is 1800 seconds; this trip took an hour.
        AppLifecycleListener.appFullyInitializedTimestamp = ExpiringTimestamp(System.currentTimeMillis() - 3_600_000)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals("se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity", restart.component?.className)
        // NEW_TASK lets the application context start an activity, and CLEAR_TASK drops the old
        // stack. The exact equality also rules out any other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
    }
}
