/*
 * Checks the main screen's in-app update offer against the fake Play update service that
 * AppStart.PlayUpdates sets up. Each mainScreen call builds a new MainActivity, like a fresh
 * launch, and play.flows lists every version for which an update flow was started. The first test
 * covers the 14-day staleness limit and a declined version; the second follows an accepted offer
 * through download to the install.
 */
package app.colormap

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity

/** Issue 17: the main screen's in-app update offer, with Play's fake standing in for the Play Store. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class UpdatePromptControllerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /**
     * settle lets the screen's update check run before the test looks at the flows.
     */
    private fun mainScreen() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { AppStart.settle() }

    @Test
    fun `an update is offered once it is 14 days stale, and not again for a version the user declined`() {
        val app = AppStart.start()
        val play = AppStart.PlayUpdates(app)
        // An update that is 13 days stale is below the limit, so no flow is started.
        play.available(2012017200, 13)
        mainScreen()
        assertEquals(emptyList<Int>(), play.flows)

        // At 14 days the same version is offered.
        play.available(2012017200, 14)
        mainScreen()
        assertEquals(listOf(2012017200), play.flows)
        play.decline()
        AppStart.settle()
        // Declining stores the version under USER_CANCELLED_UPDATE_PROMPT_FOR_VERSION, and a later
        // launch reads it from there.
        assertEquals(2012017200, app.getSharedPreferences("svtNyheter", 0).getInt("USER_CANCELLED_UPDATE_PROMPT_FOR_VERSION", -1))
        mainScreen()
        // Launching again leaves the flows unchanged, since that version was declined.
        assertEquals(listOf(2012017200), play.flows)

        // A newer version is offered again.
        play.available(2012017300, 14)
        mainScreen()
        // A higher version number is not the declined one, so it is offered.
        assertEquals(listOf(2012017200, 2012017300), play.flows)
    }

    @Test
    fun `a finished download offers the install in a snackbar`() {
        val play = AppStart.PlayUpdates(AppStart.start())
        play.available(2012017200, 14)
        val screen = mainScreen()
        // Accepting and then downloading leaves the update waiting to be installed; settle lets
        // the snackbar appear.
        play.accept()
        play.download()
        AppStart.settle()
        // The snackbar's "INSTALLERA" action starts the install.
        AppStart.control(screen, "INSTALLERA")!!.invoke()
        AppStart.settle()
        assertTrue(play.installing)
    }
}
