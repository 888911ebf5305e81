/*
 * Opens the PUBLISHERS route directly by its intent extra and waits for the backend's groups to
 * render. It then types queries into the search field through AppStart.gesture and checks which
 * entries remain. A title match hides other groups' entries, and a query matching nothing shows
 * the no-results text.
 */
package app.publishers

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity

/** The PUBLISHERS route: the backend's publishers under their groups' headers, filtered by the search field. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class PublishersFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Reads all matching nodes, so it returns false on none instead of failing the way
     * onNodeWithText does, and true on several.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun `the search filters the publishers by title or description and no match shows no results`() {
        AppStart.start()
        val intent = Intent(ApplicationProvider.getApplicationContext(), BackBtnWithTitleActivity::class.java).putExtra("fragment", "PUBLISHERS")
        val screen = Robolectric.buildActivity(BackBtnWithTitleActivity::class.java, intent).setup().get()
        compose.waitUntil(10_000) { shown("Lokala nyheter") && shown("L:") }

        // gesture looks up the named action on the screen and returns it as a function or null;
        // the !! turns null into a failure.
        AppStart.gesture(screen, "type:nyhetschef")!!()
        compose.waitUntil(10_000) { !shown("Lokala nyheter") }
        assertTrue(shown("Ansvarig utgivare") && shown("A:"))

        AppStart.gesture(screen, "type:xyz")!!()
        compose.waitUntil(10_000) { shown("Inga träffar") }
        // Lets the last recomposition finish before the test ends.
        compose.waitForIdle()
    }
}
