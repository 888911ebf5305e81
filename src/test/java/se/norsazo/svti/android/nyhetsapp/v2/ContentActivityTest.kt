/*
 * Builds ContentActivity from the intent that ContentActivity.createIntent returns and checks how
 * the page URL is used. The first test runs setup, drains the main looper and reads the web view's
 * last loaded URL. The second test delivers a second intent with an empty URL and expects the
 * screen to finish.
 */
package se.norsazo.svti.android.nyhetsapp.v2

import android.os.Looper
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.R

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class ContentActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `an article link opens the article page with the link loaded`() {
        val url = "https://www.newsapp.example/nyheter/inrikes/artikel-1"
        val app = AppStart.start()
        val intent = ContentActivity.createIntent(app, url, Referrer("android-app://app.example/extern:link"), "extern:link")
        val activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        // Idling the main looper runs any work posted during setup, so a deferred load has reached
        // the web view before its URL is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun `a new intent is the one read, so one without a page finishes the screen`() {
        val app = AppStart.start()
        val referrer = Referrer("android-app://app.example/extern:link")
        val controller = Robolectric.buildActivity(ContentActivity::class.java, ContentActivity.createIntent(app, "https://www.newsapp.example/nyheter/inrikes/artikel-1", referrer, "extern:link")).setup()
        // The first intent's URL is a valid page, so finishing here follows from the second
        // intent's empty URL.
        controller.newIntent(ContentActivity.createIntent(app, "", referrer, "extern:link"))
        assertTrue(controller.get().isFinishing)
    }
}
