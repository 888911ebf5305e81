/*
 * Checks that ServiceUrls, fetched from the DI container as the UrlResolver binding, derives its
 * addresses from integer tags in the "svtNyheter" preferences. One resolver object is read before
 * and after each write, so the addresses follow the stored tags at each call rather than being
 * fixed at start. ENV_TAG picks the BFF, search and analytics hosts, and ANALYTICS_ENV_TAG then
 * overrides only the analytics address.
 */
package app.feeds

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class ServiceUrlsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `the environment tags choose the backend and analytics addresses from remote config`() {
        val app = AppStart.start()
        // The cast fails if the container binds another UrlResolver implementation.
        val urls = app.direct.instance<UrlResolver>() as ServiceUrls
        val prefs = app.getSharedPreferences("svtNyheter", 0)
        assertEquals("https://api.broadcaster.example/news-bff/v12", urls.bffUrl())
        assertEquals("https://www.broadcaster.example/", urls.getBaseUrl())
        assertEquals("https://datalake.broadcaster.example", urls.analyticsUrl("s1"))

        // commit writes synchronously, so the tag is stored before the next assertion reads it.
        prefs.edit().putInt("ENV_TAG", 1).commit()
        assertEquals("https://api.stage.broadcaster.example/news-bff/v12", urls.bffUrl())
        assertEquals("https://datalake.stage.broadcaster.example", urls.analyticsUrl("s1"))
        // An unknown environment takes production for the BFF but stage for search.
        prefs.edit().putInt("ENV_TAG", 5).commit()
        assertEquals("https://api.broadcaster.example/news-bff/v12", urls.bffUrl())
        assertEquals("https://api.stage.broadcaster.example/news-bff/v12", urls.searchUrl())

        prefs.edit().putInt("ANALYTICS_ENV_TAG", 1).commit()
        // Unlike the production and stage hosts, this debugger address ends with the stream id, so
        // "s1" gives ".../s1".
        assertEquals("https://datasdk-debugger.dev.broadcaster.example/s1", urls.analyticsUrl("s1"))
        prefs.edit().putInt("ANALYTICS_ENV_TAG", 2).putString("analyticsLocalServer", " http://127.0.0.1:3333/ ").commit()
        // The stored value has spaces around it and a trailing slash; the expected address has
        // neither, and no stream id is appended in this mode.
        assertEquals("http://127.0.0.1:3333", urls.analyticsUrl("s1"))
    }
}
