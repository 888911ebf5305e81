/*
 * Drives the saved-articles feature through real screens under Robolectric, with every screen and
 * SavedArticleStorage taken from the one app that AppStart.start() builds. The first test opens an
 * article in ContentActivity, clicks its toolbar save control on and off, and checks the toast and
 * the storage after each click; it then tries the same on a page that can't be saved. The second
 * test seeds the storage directly, opens the SAVED route and checks the row order, a swipe
 * deletion and a tap that starts ContentActivity. Every step polls with AppStart.await before
 * asserting, because the screens update asynchronously.
 */
package app.articles.ui

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.content2.ContentFragment
import android.content.Intent
import app.feeds.SavedArticle
import app.feeds.SavedArticleStorage
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class SavedArticlesTest {
    companion object {
        /**
         * JUnit 4 runs a BeforeClass method only if it is static, so JvmStatic is needed on a
         * companion function; the backend starts once before both tests.
         */
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /**
     * The empty rule creates no content of its own; it attaches to the Compose hierarchies that
     * the built activities create, and its waitForIdle lets recomposition and animations catch up.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Opens [path] in ContentActivity, as a teaser's click does, once the page has loaded. */
    private fun open(app: Application, path: String): ContentActivity {
        // The referrer and the "feed" source build the same intent that a click on a feed teaser
        // does.
        val intent = ContentActivity.createIntent(app, path, Referrer("app://feed"), "feed")
        val activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        // A ContentFragment gets its articleLink only once the page has loaded; without this wait,
        // the toolbar controls the tests look for may not exist yet.
        AppStart.await { activity.supportFragmentManager.fragments.filterIsInstance<ContentFragment>().any { it.articleLink != null } }
        return activity
    }

    /** The toolbar's save action saves the article, a second click removes it; a page without a save model can't be saved. */
    @Test
    fun `the save action toggles the article in the saved articles`() {
        val app = AppStart.start()
        val saved = (app as DIAware).di.direct.instance<SavedArticleStorage>()
        val article = open(app, "/nyheter/inrikes/elsparkcyklar/")
        // The "Spara" control appears only after the page is ready, so clicking before this wait
        // would hit null and the !! would throw.
        AppStart.await { AppStart.control(article, "Spara") != null }
        AppStart.control(article, "Spara")!!()
        // The label switches to "Sparad" once the save has gone through, so the storage read below
        // sees the new row.
        AppStart.await { AppStart.control(article, "Sparad") != null }
        assertEquals("Artikeln är sparad!", ShadowToast.getTextOfLatestToast())
        // The stored row holds the page's path and the title that the loaded article carries.
        assertEquals(listOf("/nyheter/inrikes/elsparkcyklar/" to "Nya regler för elsparkcyklar i städerna"),
            runBlocking { saved.getAll() }.map { it.path to it.title })

        // A second click on the same control removes the article, and the label goes back to
        // "Spara".
        AppStart.control(article, "Sparad")!!()
        AppStart.await { AppStart.control(article, "Spara") != null }
        assertEquals("Artikeln sparas inte längre!", ShadowToast.getTextOfLatestToast())
        assertEquals(0, runBlocking { saved.getAll() }.size)

        // This page still shows a "Spara" control, but it has no save model, so a click only
        // brings up the "Kan inte spara!" toast.
        val feed = open(app, "/nyheter/lokalt/stockholm/")
        AppStart.await { AppStart.control(feed, "Spara") != null }
        AppStart.control(feed, "Spara")!!()
        AppStart.await { ShadowToast.getTextOfLatestToast() == "Kan inte spara!" }
        assertEquals(0, runBlocking { saved.getAll() }.size)
        // Lets pending Compose work finish before the test ends.
        compose.waitForIdle()
    }

    /** The SAVED route lists the saved articles, the latest saved first; a swipe deletes one, a tap opens one. */
    @Test
    fun `the saved articles list the latest first, a swipe deletes and a tap opens`() {
        val app = AppStart.start()
        val saved = (app as DIAware).di.direct.instance<SavedArticleStorage>()
        // Stormen is saved first and Elsparkcyklar second, so a list that puts the latest first
        // must show Elsparkcyklar above Stormen.
        runBlocking {
            saved.saveAll(SavedArticle("/nyheter/inrikes/stormen/", "Stormen", null, false, null))
            saved.saveAll(SavedArticle("/nyheter/inrikes/elsparkcyklar/", "Elsparkcyklar", null, false, null))
        }
        // The "fragment" extra with the value "SAVED" makes the activity show the saved-articles
        // route.
        val intent = Intent(app, BackBtnWithTitleActivity::class.java).putExtra("fragment", "SAVED")
        val screen = Robolectric.buildActivity(BackBtnWithTitleActivity::class.java, intent).setup().get()
        // Calling waitForIdle inside the poll lets the list recompose between checks.
        AppStart.await { compose.waitForIdle(); AppStart.control(screen, "Stormen") != null }
        // Collects the Compose roots by walking the view tree recursively, since each root may sit
        // inside nested ViewGroups of any window.
        fun roots(view: android.view.View): List<androidx.compose.ui.node.RootForTest> = when (view) {
            is androidx.compose.ui.node.RootForTest -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Reads texts from the unmerged semantics tree, so each row title is a separate entry, and
        // keeps the on-screen order.
        val texts = AppStart.windows(screen).flatMap { roots(it) }.flatMap { AppStart.composeText(it.semanticsOwner.unmergedRootSemanticsNode) }
        // Filtering to the two titles drops any other text while keeping their order, which must
        // be latest first.
        assertEquals(listOf("Elsparkcyklar", "Stormen"), texts.filter { it == "Stormen" || it == "Elsparkcyklar" })

        // The swipe on the Stormen row deletes that article from the storage.
        AppStart.gesture(screen, "swipe:Stormen")!!()
        // The rule's clock runs the dismiss animations.
        AppStart.await { compose.waitForIdle(); runBlocking { saved.getAll() }.size == 1 }
        // Only the article that was not swiped remains.
        assertEquals("/nyheter/inrikes/elsparkcyklar/", runBlocking { saved.getAll() }.single().path)

        AppStart.control(screen, "Elsparkcyklar")!!()
        // Robolectric records the intent that the tap started; nextStartedActivity takes it off
        // that record.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, started.component?.className)
        // The contentIdentifier extra is checked with contains, so it only has to include the
        // path.
        assertTrue(started.getStringExtra("contentIdentifier")!!.contains("/nyheter/inrikes/elsparkcyklar/"))
        compose.waitForIdle()
    }
}
