/*
 * Drives the consent flow. A fresh MainActivity is built, the intent it starts for
 * BackBtnWithTitleActivity is picked from its started activities and built in turn, and then a
 * button is pressed. The tests read the consent state cached as JSON in the svtNyheter
 * preferences. They also check the side effects: a Kantar ping job, a replaced analytics session,
 * an emptied history, no second consent screen, and the drawn colours.
 */
package se.norsazo.svti.android.nyhetsapp.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.tracking.AnalyticsTracker
import history.HistoryArticle
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.datacollector.kantar.KantarPingWorker
import se.norsazo.svti.android.nyhetsapp.dependecy.AppComponent
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class BackBtnWithTitleActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /** The main screen's first startup step opens the consent screen; it is shown. */
    private fun consentScreen(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: Intent? = null
        // next keeps the intent once it is found. nextStartedActivity removes each intent it
        // returns, so a later call would not see this one again.
        AppStart.await { next = next ?: consentIntent(main); next != null }
        assertEquals("INITIAL_INTEGRITY", next!!.getStringExtra("fragment"))
        val consent = Robolectric.buildActivity(BackBtnWithTitleActivity::class.java, next).setup().get()
        // Returns only once the Tillåt alla control can be found, so callers can press the consent
        // controls right away.
        AppStart.await { AppStart.control(consent, "Tillåt alla") != null }
        return consent
    }

    /** The next intent [activity] started for the consent screen, passing over any others. */
    private fun consentIntent(activity: Activity): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == BackBtnWithTitleActivity::class.java.name }

    /**
     * Presses the labelled control and waits for the screen to finish. The !! fails the test if no
     * control has that label.
     */
    private fun press(activity: Activity, label: String) {
        AppStart.control(activity, label)!!()
        AppStart.await { activity.isFinishing }
    }

    @Test
    fun `accept all stores every category, finishes, and the next start does not ask again`() {
        val app = AppStart.start()
        press(consentScreen(), "Tillåt alla")
        // All three flags must be true. getBoolean throws if a key is missing, so an absent
        // category also fails the test.
        val cached = JSONObject(app.getSharedPreferences("svtNyheter", 0).getString("CACHED_CONSENT_STATE", null)!!)
        assertTrue(cached.getBoolean("improvedExperienceConsent") && cached.getBoolean("externalPartnersConsent") && cached.getBoolean("requiredConsent"))
        // With the partners' consent given, the Kantar panel ping is sent.
        val work = WorkManager.getInstance(app)
        // Waits until exactly one job tagged with the worker's class name has SUCCEEDED.
        // singleOrNull keeps the wait going while there is no such job or more than one.
        AppStart.await { work.getWorkInfosByTag(KantarPingWorker::class.java.name).get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Its consent step goes straight on, to the notification permission.
        AppStart.await { shadowOf(again).lastRequestedPermission != null }
        // The permission request above shows the consent step is done. This check confirms it
        // finished without starting the consent screen.
        assertNull(consentIntent(again))
    }

    @Test
    fun `necessary only stores the other categories refused, drops the analytics session and clears the history`() {
        val app = AppStart.start()
        val di = (app as DIAware).di.direct
        // The session is read before refusing, so it can be compared with the session afterwards.
        val session = di.instance<AnalyticsTracker>().tracker.session
        val history = di.instance<AppComponent.AppDatabase>().historyArticleDao()
        // A history row is stored first, so the empty history later shows it was cleared rather
        // than empty from the start.
        runBlocking { history.insertHistoryArticle(HistoryArticle("/a", "A", "/a", null, System.currentTimeMillis())) }
        press(consentScreen(), "Tillåt nödvändiga")
        assertNotEquals(session, di.instance<AnalyticsTracker>().tracker.session)
        // The clearing may complete after the screen finishes, so the read is repeated until it
        // returns nothing.
        AppStart.await { runBlocking { history.getHistoryArticlesSince(0) }.isEmpty() }
        val cached = JSONObject(app.getSharedPreferences("svtNyheter", 0).getString("CACHED_CONSENT_STATE", null)!!)
        assertTrue(cached.getBoolean("requiredConsent"))
        assertFalse(cached.getBoolean("improvedExperienceConsent") || cached.getBoolean("externalPartnersConsent"))
    }

    @Test
    fun `customizing shows the categories and saving stores the ones turned on`() {
        val app = AppStart.start()
        val consent = consentScreen()
        AppStart.control(consent, "Anpassa")!!()
        AppStart.await { AppStart.control(consent, "Spara mina val") != null }
        // Only this optional category is toggled. The other optional category is left as it was
        // and is then expected to be refused.
        AppStart.control(consent, "Förbättrad upplevelse")!!()
        press(consent, "Spara mina val")
        val cached = JSONObject(app.getSharedPreferences("svtNyheter", 0).getString("CACHED_CONSENT_STATE", null)!!)
        assertTrue(cached.getBoolean("requiredConsent") && cached.getBoolean("improvedExperienceConsent"))
        assertFalse(cached.getBoolean("externalPartnersConsent"))
    }

    /** The themed consent screen (a dialog over the activity) is drawn in the colour map's colours. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `the consent screen is drawn in the colour map's colours`() {
        AppStart.start()
        // The last window is taken as the consent dialog drawn over the activity.
        val dialog = AppStart.windows(consentScreen()).last()
        val bitmap = Bitmap.createBitmap(dialog.width, dialog.height, Bitmap.Config.ARGB_8888)
        dialog.draw(Canvas(bitmap))
        // Mostly the map's background (FAFAFA) behind the text, and surfaceSecondary (EDEDED), the
        // consent theme's surface, on the buttons.
        val column = (0 until bitmap.height).map { bitmap.getPixel(dialog.width / 2, it) }
        // The most frequent colour down the middle column must be FAFAFA. The button colour EDEDED
        // only has to appear at least once.
        assertEquals(0xFFFAFAFA.toInt(), column.groupingBy { it }.eachCount().maxBy { it.value }.key)
        assertTrue(0xFFEDEDED.toInt() in column)
    }
}
