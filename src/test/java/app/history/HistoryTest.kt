/*
 * Tests the history feature: the HISTORY_SETTINGS screen, the HISTORY list, and recording when an
 * article opens. Each test starts the app and takes the history DAO from the DI container. It then
 * seeds rows or preferences and either builds BackBtnWithTitleActivity with the route in its
 * "fragment" extra or opens ContentActivity through open. Results are polled with AppStart.await,
 * because the screens and database answer asynchronously. Each test ends with compose.waitForIdle,
 * for the reason given at the rule.
 */
package app.history

import android.content.Intent
import android.text.format.DateUtils
import androidx.test.core.app.ApplicationProvider
import history.HistoryArticle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.dependecy.AppComponent
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity
import app.content2.ContentFragment
import se.norsazo.datacollector.Referrer
import org.robolectric.shadows.ShadowLooper
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class HistoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    // Its waitForIdle lets the screens' animations end before the next test, whose frames would
    // otherwise wait behind a frame that this test asked for.
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The HISTORY_SETTINGS route: the switch stores HISTORY_ENABLED, a tap only hints, a long press clears. */
    @Test
    fun `the switch turns the history off, a tap hints and a long press clears it`() {
        val app = AppStart.start()
        // The DAO comes from the same container the screens use, so the test reads and writes the
        // database they show.
        val history = (app as DIAware).di.direct.instance<AppComponent.AppDatabase>().historyArticleDao()
        // One row gives the long press something to clear and makes the tap's lack of effect
        // visible as a size of 1.
        runBlocking { history.insertHistoryArticle(HistoryArticle("/a", "A", "/a", null, System.currentTimeMillis())) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), BackBtnWithTitleActivity::class.java).putExtra("fragment", "HISTORY_SETTINGS")
        val screen = Robolectric.buildActivity(BackBtnWithTitleActivity::class.java, intent).setup().get()
        // Waits until the long-press target is on screen, which shows the composed settings screen
        // is ready for input.
        AppStart.await { AppStart.gesture(screen, "hold:RENSA TIDIGARE HISTORIK") != null }

        AppStart.gesture(screen, "switch:Spara historik")!!()
        // getBoolean defaults to true here, so the wait ends only once false has actually been
        // stored.
        AppStart.await { !app.getSharedPreferences("svtNyheter", 0).getBoolean("HISTORY_ENABLED", true) }

        AppStart.control(screen, "RENSA TIDIGARE HISTORIK")!!()
        assertEquals("Håll inne knappen för att bekräfta radering.", ShadowToast.getTextOfLatestToast())
        assertEquals(1, runBlocking { history.getHistoryArticlesSince(0) }.size)

        AppStart.gesture(screen, "hold:RENSA TIDIGARE HISTORIK")!!()
        AppStart.await { runBlocking { history.getHistoryArticlesSince(0) }.isEmpty() }
        // Clearing leaves the switch's stored false in place.
        assertFalse(app.getSharedPreferences("svtNyheter", 0).getBoolean("HISTORY_ENABLED", true))
        compose.waitForIdle()
    }

    /** The HISTORY route lists the articles read within 30 days, the latest first; an older one goes; a tap opens one. */
    @Test
    fun `the history lists the latest read first, drops the expired and opens a tapped article`() {
        val app = AppStart.start()
        val history = (app as DIAware).di.direct.instance<AppComponent.AppDatabase>().historyArticleDao()
        val now = System.currentTimeMillis()
        runBlocking {
            // 40 × 86,400,000 ms puts this row 40 days back, past the 30-day window; the next row
            // is 60,000 ms, one minute, old.
            history.insertHistoryArticle(HistoryArticle("/old", "Gammal", "/old", null, now - 40 * 86_400_000L))
            history.insertHistoryArticle(HistoryArticle("/a", "A", "/a", null, now - 60_000))
            history.insertHistoryArticle(HistoryArticle("/b", "B", "/b", null, now))
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), BackBtnWithTitleActivity::class.java).putExtra("fragment", "HISTORY")
        val screen = Robolectric.buildActivity(BackBtnWithTitleActivity::class.java, intent).setup().get()
        // waitForIdle runs on each poll, so composition catches up with the loaded rows before the
        // "A" row is looked for.
        AppStart.await { compose.waitForIdle(); AppStart.control(screen, "A") != null }
        // Gathers the texts of every Compose root in every window of the screen, found by roots.
        val texts = AppStart.windows(screen).flatMap { roots(it) }.flatMap { AppStart.composeText(it.semanticsOwner.unmergedRootSemanticsNode) }
        // Each row also shows the time read and its image; a heading names the day, above its rows.
        assertEquals(listOf("B", "A"), texts.filter { it == "A" || it == "B" })
        // The day heading is formatted as the screen formats it, from
        // HistoryViewModel.readDay(now). The next check requires it to appear before B's row.
        val day = DateUtils.formatDateTime(app, HistoryViewModel.readDay(now), DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE)
        assertEquals(true, texts.indexOf(day) in 0 until texts.indexOf("B"))
        // Querying from time 0 returns only the two recent paths, so the expired row is gone from
        // the database, not only hidden from the list.
        assertEquals(listOf("/b", "/a"), runBlocking { history.getHistoryArticlesSince(0) }.map { it.path })

        AppStart.control(screen, "A")!!()
        val started = org.robolectric.Shadows.shadowOf(screen).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, started.component?.className)
        compose.waitForIdle()
    }

    /**
     * Walks the view tree depth first and collects every view that is a Compose RootForTest; a
     * leaf of any other type adds nothing.
     */
    private fun roots(view: android.view.View): List<androidx.compose.ui.node.RootForTest> = when (view) {
        is androidx.compose.ui.node.RootForTest -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the article at [path] in ContentActivity, as a teaser's click does. */
    private fun open(app: android.app.Application, path: String) {
        val intent = ContentActivity.createIntent(app, path, Referrer("app://feed"), "feed")
        val activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        // The page has loaded once its metadata (with the save model) is on the fragment.
        AppStart.await { activity.supportFragmentManager.fragments.filterIsInstance<ContentFragment>().any { it.articleLink != null } }
    }

    /**
     * Builds the preference entry that holds the cached consent state as JSON; only
     * improvedExperienceConsent varies between calls.
     */
    private fun consent(improvedExperience: Boolean) = mapOf("CACHED_CONSENT_STATE" to
        """{"consentVersion":1,"improvedExperienceConsent":$improvedExperience,"externalPartnersConsent":false,"requiredConsent":true}""")

    @Test
    fun `an opened article is recorded once with its title and image, with the consent that allows it`() {
        // Seeding comes before the start, so the app reads this consent when it starts.
        AppStart.seed(consent(true))
        val app = AppStart.start()
        val history = (app as DIAware).di.direct.instance<AppComponent.AppDatabase>().historyArticleDao()
        open(app, "/nyheter/inrikes/elsparkcyklar/")
        AppStart.await { runBlocking { history.getHistoryArticlesSince(0) }.isNotEmpty() }
        // single fails if the article was stored more than once, which is how the test shows one
        // opening records one row.
        val row = runBlocking { history.getHistoryArticlesSince(0) }.single()
        assertEquals(listOf("/nyheter/inrikes/elsparkcyklar/", "Nya regler för elsparkcyklar i städerna", "https://api.broadcaster.example/images/elsparkcyklar.png"),
            listOf(row.path, row.title, row.imageUrl))
        compose.waitForIdle()
    }

    @Test
    fun `without that consent, or with the history switched off, nothing is recorded`() {
        AppStart.seed(consent(false))
        val app = AppStart.start()
        val history = (app as DIAware).di.direct.instance<AppComponent.AppDatabase>().historyArticleDao()
        open(app, "/nyheter/inrikes/elsparkcyklar/")
        // Before the second opening, consent is switched on but HISTORY_ENABLED off, in one
        // synchronous commit. Neither opening should then record a row.
        app.getSharedPreferences("svtNyheter", 0).edit().putString("CACHED_CONSENT_STATE", consent(true).values.single())
            .putBoolean("HISTORY_ENABLED", false).commit()
        open(app, "/nyheter/inrikes/elsparkcyklar/")
        // The recording would be under way now; the database's thread gets a moment.
        Thread.sleep(1000)
        // Runs main-thread work posted during the sleep, so any recording has had its chance
        // before the count of 0 is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(0, runBlocking { history.getHistoryArticlesSince(0) }.size)
        compose.waitForIdle()
    }
}
