/*
 * Seeds stored panel settings, clears the tracker singleton and builds MainActivity. It then
 * checks what startup did: the seeded preferences are gone, the settings carry the app name as API
 * key, the appstart tag is tracked once and a sifo_config cookie is set. A second MainActivity in
 * the same process must keep the same tracker instance.
 */
package se.norsazo.svti.android.nyhetsapp.v2.feed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import orvesto.OrvestoTracker
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import java.net.CookieHandler
import java.net.CookieManager

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class MainActivityTaggingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `without the panel app the stored panel settings are removed and tagging is set up once with the app's config`() {
        AppStart.seed(mapOf("SIFO_PREFERENCE_COOKIES" to "[]", "SIFO_PREFERENCE_COOKIES_SYNC_TIME" to "1"), "SIFO_PREFERENCE_KEY")
        val app = AppStart.start()
        // Clearing it means the instance read below can only be one created by this startup, not
        // one left over from an earlier test in the JVM.
        OrvestoTracker.instance = null
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(app.getSharedPreferences("SIFO_PREFERENCE_KEY", 0).all.isEmpty())
        val tracker = OrvestoTracker.instance!!
        val settings = tracker.settings!!
        assertEquals(app.getString(se.norsazo.svti.android.nyhetsapp.R.string.app_name), settings.notifier!!.apiKey)
        assertTrue(settings.sdkVersion == 1 && settings.loggingEnabled)
        // The app start's tag, once; the start page's own tag may follow it.
        assertEquals(listOf("appstart"), tracker.trackedTags.filter { it != "nyheter.start" })
        // single() throws if the default CookieManager holds no sifo_config cookie or more than
        // one.
        val config = (CookieHandler.getDefault() as CookieManager).cookieStore.cookies.single { it.name == "sifo_config" }
        assertTrue(config.value.contains("trackPanelistOnly=true") && config.domain == ".research-int.se")

        // A second main screen in the same process leaves the tagging as it is.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(OrvestoTracker.instance === tracker)
    }
}
