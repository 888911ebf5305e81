/*
 * Checks what the Application's start does to the stored settings and the topic table. Each test
 * seeds prefs with AppStart.seed before AppStart.start creates the Application, so the start finds
 * them as a previous run would leave them. It then reads the svtNyheter prefs, the default night
 * mode or the database.
 */
package se.norsazo.svti.android.nyhetsapp.util

import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.runBlocking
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
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.dependecy.AppComponent

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class SvtApplicationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `the start maps the legacy region, records the version and applies the stored theme`() {
        // The region is seeded in its legacy form; the test expects the start to rewrite it to the
        // region's path and to turn "dark" into MODE_NIGHT_YES.
        AppStart.seed(mapOf("theme" to "dark", "localRegionAsString" to "82226959-0104-45f8-a12e-97fcbdc2d32c"))
        val prefs = AppStart.start().getSharedPreferences("svtNyheter", 0)
        assertEquals("/nyheter/lokalt/stockholm/", prefs.getString("localRegionAsString", null))
        assertEquals("4.16.0", prefs.getString("PREVIOUS_VERSION_NAME", null))
        assertEquals(2012017184, prefs.getInt("prevVersion", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun `a fresh install subscribes to the backend's auto-subscribe topics only`() {
        val topics = AppStart.start().direct.instance<AppComponent.AppDatabase>().topicDao()
        // The topic may not be stored yet when start returns, so the test waits for it before
        // reading the list.
        AppStart.await { runBlocking { topics.getAll() }.any { it.firebaseTopicId == "news-important" } }
        val stored = runBlocking { topics.getAll() }
        assertTrue(stored.single { it.firebaseTopicId == "news-important" }.isSubscribed)
        // news-sport must be absent altogether, not merely stored as unsubscribed.
        assertTrue(stored.none { it.firebaseTopicId == "news-sport" })
    }

    @Test
    fun `only an update from 4_12 runs the settings migration`() {
        // app_update1 false with 4.12.1 as the previous version is the case that runs the
        // migration, which must leave shouldReauthenticate stored as false.
        AppStart.seed(mapOf("app_update1" to false, "PREVIOUS_VERSION_NAME" to "4.12.1", "theme" to "light"))
        val prefs = AppStart.start().getSharedPreferences("svtNyheter", 0)
        assertFalse(prefs.getBoolean("shouldReauthenticate", true))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun `an update from another version skips the migration`() {
        AppStart.seed(mapOf("app_update1" to false, "PREVIOUS_VERSION_NAME" to "4.15.0"))
        // Here the key must not exist at all, so storing any value for it fails the test.
        assertFalse(AppStart.start().getSharedPreferences("svtNyheter", 0).contains("shouldReauthenticate"))
    }
}
