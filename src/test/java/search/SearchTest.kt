/*
 * Robolectric and Compose tests of the main screen's search tab against the stub backend. The
 * search helper starts the app and MainActivity, waits for the experiment variants, taps "Sök" and
 * waits for the start text. The type helper then enters a query and waits for an expected text,
 * which serves as the assertion for each state. The stub filters its search data by the terms it
 * receives, and one test reads the stub's server log to check the request that was sent.
 */
package search

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.tracking.VelrobexService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity
import java.io.File

/** Issue 12's search: the main screen's search tab asks the backend and lists what it answers. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class SearchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /**
     * The empty rule launches no activity; it is only used to query the Compose trees of the
     * activities Robolectric builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The main screen with its search tab opened by the app bar's "Sök". */
    private fun search(seed: () -> Unit = {}): Activity {
        // Runs before AppStart.start, so seeded remote config is in place when the app starts; the
        // default seeds nothing.
        seed()
        val app = AppStart.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the variants so that the search request carries the experiment header the
        // first test checks for.
        AppStart.await { app.direct.instance<VelrobexService>().getExperimentVariants() != null }
        AppStart.control(main, "Sök")!!()
        // Throws and fails the test if the start text is not shown within 10 seconds.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Sök bland nyheterna.").fetchSemanticsNodes().isNotEmpty() }
        return main
    }

    private fun type(activity: Activity, text: String, shown: String) {
        AppStart.gesture(activity, "type:$text")!!()
        // Waiting for the given text is the check itself: a state that never appears times out and
        // fails the test.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(shown).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun `typing two words asks for both terms with the experiment header, lists the match and opens it`() {
        val main = search()
        type(main, "stockholm linje", "Stockholm: tunnelbanans gröna linje stängs i sommar")
        // A second Stockholm title must be absent: the stub keeps only titles holding every term,
        // and this one lacks "linje".
        assertTrue(compose.onAllNodesWithText("Stockholm: isen på Mälaren bär inte än").fetchSemanticsNodes().isEmpty())
        // The stub process writes each request line to this log; the last line containing /search?
        // is the request just made.
        val asked = File("target/stub-backend/server.log").readLines().last { "/search?" in it }
        // Terms joined by "+" are the encoded space between the two words, and the "(variants …)"
        // suffix only appears when the request sent the experiment header; the log line is the
        // failure message.
        assertTrue(asked, Regex("GET /news-bff/v12/search\\?terms=stockholm\\+linje \\(variants startsida:.+\\)").matches(asked))

        compose.onNodeWithText("Stockholm: tunnelbanans gröna linje stängs i sommar").performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun `an empty field shows the start, no match the empty state`() {
        val main = search()
        // The order matters: a match, then no match, then an emptied field that returns to the
        // start text.
        type(main, "stormen", "Stormen drar in över västkusten")
        type(main, "zzz", "Inga träffar")
        type(main, "", "Sök bland nyheterna.")
    }

    @Test
    fun `a request that fails shows the error state`() {
        // A search host that the backend can't answer for: the TLS handshake fails.
        val main = search { AppStart.seedRemoteConfig(mapOf("searchUrl" to "https://search.invalid/news-bff/v{version}")) }
        type(main, "stormen", "Något gick fel")
    }
}
