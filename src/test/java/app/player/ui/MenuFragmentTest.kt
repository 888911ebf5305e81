/*
 * Drives the menu tab inside a real navigation hierarchy and checks what each row does. A row
 * either opens a picker dialog or starts BackBtnWithTitleActivity with a route extra. A picker's
 * choice is read back from shared preferences, from the night mode, and from the backend clients
 * held in the app's DI container. menu() must run after AppStart.start() and before pick() or
 * opened(), because both look the rows up in the composition that menu() builds.
 */
package app.player.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow
import app.feeds.UrlResolver
import app.session4.SessionManager
import app.tracking.VelrobexService
import app.tracking.AnalyticsTracker
import com.google.android.material.bottomnavigation.BottomNavigationView
import navigation.NavigationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import statistics.Abisko
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity

/** Jobs 4 and 6 of issue 4 and the menu's consent row of issue 5: the menu tab's rows. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class MenuFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /**
     * The rule annotation targets the getter because JUnit 4 reads rules only from public fields
     * or methods, and a Kotlin property's field is private. The empty rule launches no activity;
     * it finds the compositions of the activities that the tests build themselves.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Picks option in the dialog that row opens and confirms it with OK. Each text must match
     * exactly one node, because onNodeWithText fails on none or several. The scroll first brings
     * rows below the fold into view.
     */
    private fun pick(row: String, option: String) {
        compose.onNodeWithText(row).performScrollTo().performClick()
        // The dialog's options may appear only after the click, so this polls for up to 10 seconds
        // until the option text exists; waitUntil fails the test on timeout.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(option).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(option).performClick()
        compose.onNodeWithText("OK").performClick()
        // Lets the choice's effects settle before the caller asserts on them.
        compose.waitForIdle()
    }

    /** The main screen's navigation with its menu tab picked. */
    private fun menu(): FragmentActivity {
        // setup() takes the bare activity through create, start and resume, so fragments can be
        // added to it at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navigation = NavigationFragment()
        // commitNow adds the fragment synchronously, but the child fragments it creates are posted
        // to the main looper, which the idle call then runs. Without that idle, the lookup below
        // finds nothing and the !! throws.
        activity.supportFragmentManager.commitNow { add(android.R.id.content, navigation) }
        shadowOf(Looper.getMainLooper()).idle()
        val home = navigation.childFragmentManager.findFragmentById(R.id.content_layout)!!
        // Selecting item4 switches to the menu tab. The second idle lets that switch finish before
        // any row is looked up.
        home.requireView().findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.item4
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The screen that clicking [row] opens: BackBtnWithTitleActivity's route. */
    private fun opened(activity: FragmentActivity, row: String): Intent {
        compose.onNodeWithText(row).performScrollTo().performClick()
        // nextStartedActivity removes and returns the oldest intent the activity started, so
        // successive calls each see the intent of their own click. With none started it is null,
        // and the component access below fails.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BackBtnWithTitleActivity::class.java.name, intent.component!!.className)
        return intent
    }

    @Test
    fun `the experiment row lists the experiments' variants and forces the running one picked`() {
        // app is the application whose DI container supplies the services checked below.
        val app = AppStart.start()
        // The main screen fetches the experiments as it resumes; this installation is then in a
        // variant of the running experiment only.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val experiments = app.direct.instance<VelrobexService>()
        // The fetch finishes after setup returns, so AppStart.await polls until a variant is set.
        AppStart.await { experiments.getExperimentVariants() != null }
        assertTrue(experiments.getExperimentVariants() in listOf("startsida:kontroll", "startsida:kompakt"))

        menu()
        // Forcing a listed variant of the running experiment makes it this installation's variant.
        pick("Experiment", "Experiment: startsida:kompakt")
        assertEquals("startsida:kompakt", experiments.getExperimentVariants())
        // A paused experiment's variant is listed, but forcing it leaves no variant.
        pick("Experiment", "Experiment: notiser:kontroll")
        assertNull(experiments.getExperimentVariants())
    }

    @Test
    fun `the contact, privacy, saved articles and history rows open their screens`() {
        AppStart.start()
        val activity = menu()
        // Each row's intent names its screen in the "fragment" extra; the four rows give four
        // different values.
        assertEquals("CONTACT", opened(activity, "Kontakta oss").getStringExtra("fragment"))
        assertEquals("INTEGRITY", opened(activity, "Integritetsinställningar").getStringExtra("fragment"))
        assertEquals("SAVED", opened(activity, "Sparade artiklar").getStringExtra("fragment"))
        assertEquals("HISTORY", opened(activity, "Historik").getStringExtra("fragment"))
    }

    @Test
    fun `the publishers row opens the backend's publishers`() {
        AppStart.start()
        val intent = opened(menu(), "Ansvariga utgivare")
        // Starting the activity with the row's intent renders the route. Its entries arrive from
        // the backend asynchronously, hence the 10-second wait for one title before checking
        // another.
        Robolectric.buildActivity(BackBtnWithTitleActivity::class.java, intent).setup()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Nyhetschef för webb och app").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Lokala nyheter").assertExists()
    }

    @Test
    fun `the menu tab's theme row sets the night mode and its stage and analytics rows re-point the backend`() {
        val app = AppStart.start()
        menu()

        // Mode 0 is Context.MODE_PRIVATE; the pickers store their choices in this file.
        val prefs = app.getSharedPreferences("svtNyheter", 0)
        pick("Tema", "Mörkt")
        assertEquals("dark", prefs.getString("theme", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        pick("Miljö", "Stage")
        // 1 is the value the Stage option carries, as MenuOptionsTest's environment map shows:
        // Production 0, Stage 1, Localhost 2.
        assertEquals(1, prefs.getInt("ENV_TAG", 0))
        assertEquals("https://api.stage.broadcaster.example/news-bff/v12", app.direct.instance<UrlResolver>().bffUrl())
        // The stage push topics are fetched; analytics, consent and experiments point at stage.
        AppStart.await { prefs.getString("BFF_NOTIFICATION_SECTION_STAGE", null) != null }
        assertEquals("https://datalake.stage.broadcaster.example", app.direct.instance<AnalyticsTracker>().tracker.getClient().getBaseUrl())
        assertEquals("https://api.stage.broadcaster.example/consent", app.direct.instance<SessionManager>().baseUrl)
        // The service is read as its Abisko implementation to reach its client; client!! fails if
        // none was built.
        assertEquals("https://api.stage.broadcaster.example/velrobex/", (app.direct.instance<VelrobexService>() as Abisko).client!!.baseUrl)

        // The analytics environment row sends the events to the debugger from now on.
        pick("Analysmiljö", "Deployed")
        assertEquals(1, prefs.getInt("ANALYTICS_ENV_TAG", 0))
        val tracker = app.direct.instance<AnalyticsTracker>().tracker
        // After this pick, the base address ends in the tracker's current session id, so the
        // expected value is built from getSessionId().
        assertEquals("https://datasdk-debugger.dev.broadcaster.example/" + tracker.getSessionId(), tracker.getClient().getBaseUrl())
    }
}
