/*
 * Adds ContactFragment to a plain FragmentActivity, clicks the e-mail row and checks the intent
 * that Robolectric recorded. This test doesn't start the backend.
 */
package app.contact.ui

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

/** Job 5 of issue 4: the contact screen's rows fire their intents. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class ContactFragmentTest {
    /**
     * The fragment builds its own Compose content, so the empty rule only attaches to it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun `the e-mail row of the contact screen starts a mailto intent`() {
        AppStart.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its rows exist before the click.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ContactFragment()).commitNow()
        compose.onNodeWithText("Skicka e-post").performClick()
        // Robolectric records started activities instead of launching them; this reads the intent
        // the click started.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        // The data is a mailto URI that carries the contact address.
        assertEquals("mailto:kontakt@newsapp.example", intent.dataString)
    }
}
