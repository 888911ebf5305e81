package app.history

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import history.HistoryArticle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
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
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class HistorySettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /** The HISTORY_SETTINGS route: the switch stores HISTORY_ENABLED, a tap only hints, a long press clears. */
    @Test
    fun `the switch turns the history off, a tap hints and a long press clears it`() {
        val app = AppStart.start()
        val history = (app as DIAware).di.direct.instance<AppComponent.AppDatabase>().historyArticleDao()
        runBlocking { history.insertHistoryArticle(HistoryArticle("/a", "A", "/a", null, System.currentTimeMillis())) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), BackBtnWithTitleActivity::class.java).putExtra("fragment", "HISTORY_SETTINGS")
        val screen = Robolectric.buildActivity(BackBtnWithTitleActivity::class.java, intent).setup().get()
        AppStart.await { AppStart.gesture(screen, "hold:RENSA TIDIGARE HISTORIK") != null }

        AppStart.gesture(screen, "switch:Spara historik")!!()
        AppStart.await { !app.getSharedPreferences("svtNyheter", 0).getBoolean("HISTORY_ENABLED", true) }

        AppStart.control(screen, "RENSA TIDIGARE HISTORIK")!!()
        assertEquals("Håll inne knappen för att bekräfta radering.", ShadowToast.getTextOfLatestToast())
        assertEquals(1, runBlocking { history.getHistoryArticlesSince(0) }.size)

        AppStart.gesture(screen, "hold:RENSA TIDIGARE HISTORIK")!!()
        AppStart.await { runBlocking { history.getHistoryArticlesSince(0) }.isEmpty() }
        assertFalse(app.getSharedPreferences("svtNyheter", 0).getBoolean("HISTORY_ENABLED", true))
    }
}
