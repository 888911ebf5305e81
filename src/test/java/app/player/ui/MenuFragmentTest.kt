package app.player.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow
import app.feeds.UrlResolver
import com.google.android.material.bottomnavigation.BottomNavigationView
import navigation.NavigationFragment
import org.junit.Assert.assertEquals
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
import se.norsazo.svti.android.nyhetsapp.R

/** Job 4 of issue 4: the menu tab's theme and environment rows. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class MenuFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun pick(row: String, option: String) {
        compose.onNodeWithText(row).performClick()
        compose.onNodeWithText(option).performClick()
        compose.onNodeWithText("OK").performClick()
        compose.waitForIdle()
    }

    @Test
    fun `the menu tab's theme row sets the night mode and its stage row re-points the backend`() {
        val app = AppStart.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navigation = NavigationFragment()
        activity.supportFragmentManager.commitNow { add(android.R.id.content, navigation) }
        shadowOf(Looper.getMainLooper()).idle()
        val home = navigation.childFragmentManager.findFragmentById(R.id.content_layout)!!
        home.requireView().findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.item4
        shadowOf(Looper.getMainLooper()).idle()

        val prefs = app.getSharedPreferences("svtNyheter", 0)
        pick("Tema", "Mörkt")
        assertEquals("dark", prefs.getString("theme", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        pick("Miljö", "Stage")
        assertEquals(1, prefs.getInt("ENV_TAG", 0))
        assertEquals("https://api.stage.broadcaster.example/news-bff/v12", app.direct.instance<UrlResolver>().bffUrl())
    }
}
