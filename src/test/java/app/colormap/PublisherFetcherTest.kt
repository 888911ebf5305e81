/*
 * Checks that PublisherFetcher returns the publishers from the backend in order, and that a
 * request the backend can't answer gives an empty list. The second case builds the repository by
 * hand with a URL resolver whose base URL points to a page that doesn't exist.
 */
package app.colormap

import app.feeds.UrlResolver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class PublisherFetcherTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `the publishers come from the backend and an error gives an empty list`() {
        val di = AppStart.start().direct
        // fetch is a suspending call, so runBlocking waits for its result.
        val publishers = runBlocking { di.instance<PublisherFetcher>().fetch() }
        assertEquals(listOf("Ansvarig utgivare", "Lokala nyheter"), publishers.map { it.title })
        // The second publisher has no description in the backend's data, which decodes to null.
        assertNull(publishers[1].description)

        // A path the backend has no data for answers 404, which decodes to nothing.
        val urls = di.instance<UrlResolver>()
        // Class delegation forwards every UrlResolver member to the app's resolver except
        // getBaseUrl.
        val missing = object : UrlResolver by urls {
            override fun getBaseUrl() = "https://www.broadcaster.example/no-such-page"
        }
        // The repository is built by hand so that only the URL resolver differs from the app's; it
        // gets a new ApiHeaders and its other two arguments from DI.
        val repository = PublisherRepository(di.instance(), missing, app.feeds.ApiHeaders(), di.instance())
        // The 404 ends as an empty list, not an exception.
        assertTrue(runBlocking { PublisherFetcher(repository).fetch() }.isEmpty())
    }
}
