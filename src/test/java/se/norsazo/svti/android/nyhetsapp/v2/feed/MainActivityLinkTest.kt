/*
 * Seeds two link regexes, then starts MainActivity with ACTION_VIEW intents and inspects the
 * activity it launches for each link. A page link must reach ContentActivity with its utm
 * parameters stripped from the identifier and carried in the Referrer instead. A video link must
 * reach VideoPlaylistActivity with the playlist id taken from the link.
 */
package se.norsazo.svti.android.nyhetsapp.v2.feed

import android.content.Intent
import android.net.Uri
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

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class MainActivityLinkTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `a link opens its page without utm parameters, a video link the video playlist screen`() {
        // The playlist regex captures the id either from the path segment after /video/<segment>/
        // or from a spellista query value. For /video/abc/xyz, [^/]+ matches abc and the first
        // group captures xyz, which the last assertion expects.
        AppStart.seed(mapOf(
            "bffConfigVideoPlaylistIdRegexKey" to "^.*\\/video\\/[^\\/]+(?:\\/(\\w+)|\\/?\\?spellista=(\\w+))",
            "bffConfigVideoRegexKey" to "^.*\\/video\\/.+",
        ))
        val app = AppStart.start()
        fun open(link: String): Intent {
            Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
            // Several activities may be started. The helper drains started intents until one
            // carries a source extra, and first() throws if none does.
            return generateSequence { shadowOf(app).nextStartedActivity }.first { it.hasExtra("source") }
        }

        val page = open("https://www.newsapp.example/nyheter/inrikes/a?id=1&utm_source=fb&utm_medium=social")
        assertEquals("ContentActivity", page.component!!.shortClassName.substringAfterLast('.'))
        assertTrue(page.getStringExtra("contentIdentifier")!!.contains("\"https://www.newsapp.example/nyheter/inrikes/a?id=1\""))
        val referrer = page.getParcelableExtra<Referrer>("referrer")!!
        assertEquals("fb" to "social", referrer.source to referrer.medium)
        assertEquals("utm:link", page.getStringExtra("source"))

        val video = open("https://www.newsapp.example/video/abc/xyz")
        assertEquals("VideoPlaylistActivity", video.component!!.shortClassName.substringAfterLast('.'))
        assertEquals("xyz" to "extern:link", video.getStringExtra("playlist_id") to video.getStringExtra("source"))
    }
}
