/*
 * Tests the two script interfaces that the web view of ContentActivity registers, under
 * Robolectric, against a StubBackend started once for the class. Each test goes through webPage to
 * build a loaded content page. It then takes an interface from the web view's shadow by its
 * registered name and calls it as the page's script would. Last, it idles the main looper and
 * checks the effect: the next activity started, or the web view's layout height.
 */
package app.content2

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
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity

/** The page's script bridges that the content page's web view holds. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class WebAppBridgeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /**
     * Returns the activity and its web view only after some ContentFragment has a non-null
     * articleLink and AppStart.settle has run, so both tests act on a page whose metadata has
     * arrived.
     */
    private fun webPage(): Pair<ContentActivity, WebView> {
        val app = AppStart.start()
        val intent = ContentActivity.createIntent(app, "/nyheter/inrikes/stormen/", Referrer("app://feed"), "feed")
        val activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        AppStart.await { activity.supportFragmentManager.fragments.filterIsInstance<ContentFragment>().any { it.articleLink != null } }
        AppStart.settle()
        return activity to activity.findViewById(R.id.web_view)
    }

    /** A link that the page's script opens, relative to the page, opens that page of the app. */
    @Test
    fun `a page's link opens in the app`() {
        val (activity, webView) = webPage()
        // The cast throws ClassCastException if an object of another type is registered under this
        // name.
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidWebViewBridge") as WebAppBridge
        // openUrl is called on a worker thread and joined, as a script call would arrive off the
        // main thread. The looper is then idled so that work posted back to the main thread has
        // started the activity before it is read.
        Thread { bridge.openUrl("/nyheter/inrikes/elsparkcyklar/") }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, next.component?.className)
        // The relative path was resolved against the site's base, so the identifier holds the
        // absolute address; contains leaves room for other text around it.
        assertTrue(next.getStringExtra("contentIdentifier")!!.contains("https://www.broadcaster.example/nyheter/inrikes/elsparkcyklar/"))
    }

    /** The page tells its height, and the web view takes it. */
    @Test
    fun `the page's size sets the web view's height`() {
        val (_, webView) = webPage()
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidSizeNotification") as WebViewBridge
        // With height 250.9, the height of 250 expected below shows the fraction is dropped rather
        // than rounded up to 251; the width of 300 is not checked.
        bridge.postMessage("""{"height": 250.9, "width": 300}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(250, webView.layoutParams.height)
    }
}
