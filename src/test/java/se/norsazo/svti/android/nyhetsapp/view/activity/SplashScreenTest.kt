/*
 * Robolectric tests of where SplashScreen, started from the launcher, sends the user. Each test
 * seeds preferences or remote config through AppStart before it starts the app. It then builds
 * SplashScreen with a MAIN/LAUNCHER intent and reads the started activities from the Robolectric
 * shadow. A second nextStartedActivity that is null shows that exactly one screen was started. The
 * stub backend, started once for the class, answers the remote config and backend config fetches
 * that the routing and the preference checks wait on.
 */
package se.norsazo.svti.android.nyhetsapp.view.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.v2.DeprecationActivity
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity

/** Job 1 of issue 4: the launcher start routes by the remote minimum versions. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class SplashScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /**
     * Imitates a tap on the launcher icon; every test reuses it.
     */
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    @Test
    fun `the launcher start opens the main feed, clears app_update1 and finishes`() {
        // The flag is seeded as true before the start, so the test can see the splash screen
        // change it.
        AppStart.seed(mapOf("app_update1" to true))
        val app = AppStart.start()
        val prefs = app.getSharedPreferences("svtNyheter", 0)
        // The app's start fetches and activates the remote config (minApiVersion 12) through
        // Firebase Remote Config, which keeps the activated values in its file.
        val activated = File(app.filesDir, "frc_${AppStart.FIREBASE_APP_ID}_firebase_activate.json")
        // Waits until the activated values are on disk and non-empty, so the splash screen routes
        // on the fetched config and not on defaults.
        AppStart.await { activated.isFile && activated.length() > 0 }
        assertEquals("12", JSONObject(activated.readText()).getJSONObject("configs_key").getString("minApiVersion"))
        val splash = Robolectric.buildActivity(SplashScreen::class.java, launcher).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // Polling again gives null, so the splash screen started nothing besides the main feed.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
        // The default is true, so this only passes if the key was stored as false; a removed key
        // would fail.
        assertFalse(prefs.getBoolean("app_update1", true))
        // ... and the splash screen's config fetch stores the backend's config.
        AppStart.await { prefs.contains("bffConfig") }
    }

    @Test
    fun `with remote minApiVersion 13 it ends on the severe deprecation screen`() {
        // Seeding is done before AppStart.start so the seeded values are the ones the start
        // activates.
        AppStart.seedRemoteConfig(mapOf("minApiVersion" to "13", "minApiWarningVersion" to "13"))
        AppStart.start()
        val splash = Robolectric.buildActivity(SplashScreen::class.java, launcher).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(DeprecationActivity::class.java.name, next.component?.className)
        // The default is false, so the splash screen must have set the extra to true explicitly.
        assertTrue(next.getBooleanExtra("severe", false))
        assertNull(shadowOf(splash).nextStartedActivity)
        // The screen is built from the very intent the splash screen started, so it gets the same
        // extras.
        val screen = Robolectric.buildActivity(DeprecationActivity::class.java, next).setup().get()
        // No close button; the layout's own title stays.
        assertEquals(View.GONE, screen.findViewById<View>(2131362024)!!.visibility)
        assertEquals("Den här versionen stöds inte längre.", screen.findViewById<TextView>(2131362026)!!.text.toString())
    }

    @Test
    fun `a launcher start that is not the task root only finishes`() {
        AppStart.start()
        val controller = Robolectric.buildActivity(SplashScreen::class.java, launcher)
        // Set before setup(), because the task-root decision is made while the activity is being
        // created.
        shadowOf(controller.get()).setIsTaskRoot(false)
        val splash = controller.setup().get()
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
    }
}
