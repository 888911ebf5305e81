/*
 * Tests ActionHandler, which turns a row id into an intent and starts it from the context it is
 * given. The first test fires ids 2, 3, 4, 5 and 0 and checks each started intent: e-mail, the web
 * page, system settings, this app's details page, and an internal screen chosen by a "fragment"
 * extra. The second test passes a context whose startActivity always throws
 * ActivityNotFoundException. It shows that ids 2 and 3 catch that and show a toast.
 */
package app.history

import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import android.content.Intent
import android.provider.Settings
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class ContactActionsTest {
    @Test
    fun `the contact rows start e-mail, the web page, system settings and app details`() {
        AppStart.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Robolectric's nextStartedActivity removes the intent it returns, so each call to fired
        // sees only the intent of the id it just ran.
        fun fired(id: Int): Intent {
            ActionHandler(activity, id).invoke()
            return shadowOf(activity).nextStartedActivity
        }

        fired(2).let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:kontakt@newsapp.example", it.dataString) }
        fired(3).let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://www.newsapp.example/kontakt", it.dataString) }
        assertEquals(Settings.ACTION_SETTINGS, fired(4).action)
        fired(5).let {
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, it.action)
            assertEquals("package:se.norsazo.svti.android.nyhetsapp", it.dataString)
        }
        fired(0).let {
            // Id 0 opens no outside app: it names the app's own activity and selects its screen
            // through the "fragment" extra.
            assertEquals("se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity", it.component?.className)
            assertEquals("INTEGRITY_DETAILS", it.getStringExtra("fragment"))
        }
    }

    @Test
    fun `with no app for e-mail or the web page, the rows show a toast`() {
        AppStart.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Any start through this wrapper throws, which drives the handler into its failure path.
        val noApps = object : ContextWrapper(activity) {
            override fun startActivity(intent: Intent) = throw ActivityNotFoundException()
        }
        for (id in listOf(2, 3)) {
            // Clears earlier toasts so the message left by id 2 cannot satisfy the check for id 3.
            ShadowToast.reset()
            ActionHandler(noApps, id).invoke()
            assertEquals("Kan inte öppna länken", ShadowToast.getTextOfLatestToast())
        }
    }
}
