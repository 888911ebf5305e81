package app.notifications2

import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.dependecy.AppComponent
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity

/**
 * Issue 15: the notification settings list the backend's topics, and a toggle stores the topic's
 * row. (Firebase's queue of the (un)subscriptions is left to the start command to show: its topic
 * store is a static of the library, kept from the first test that made it.)
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class NotificationSettingsFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /**
     * Runs [test] on the settings screen, then destroys it, as leaving it does: its composition's
     * recomposer would otherwise stay busy for the Compose tests that follow.
     */
    private fun settingsScreen(test: (BackBtnWithTitleActivity) -> Unit) {
        val controller = Robolectric.buildActivity(BackBtnWithTitleActivity::class.java, Intent().putExtra("fragment", "NOTIFICATIONS")).setup()
        try {
            test(controller.get())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun `toggling topics stores their rows`() {
        val app = AppStart.start()
        // The sections that the start fetches from the backend are listed.
        AppStart.await { app.getSharedPreferences("svtNyheter", 0).contains("BFF_NOTIFICATION_SECTIONS") }
        settingsScreen { screen ->
            AppStart.await { AppStart.control(screen, "Stockholm") != null }
            AppStart.control(screen, "Sport")!!()
            AppStart.control(screen, "Viktiga nyheter")!!()
            val topics = app.direct.instance<AppComponent.AppDatabase>().topicDao()
            AppStart.await { runBlocking { topics.getAll() }.any { it.firebaseTopicId == "news-sport" } }
            AppStart.await { runBlocking { topics.getAll() }.any { it.firebaseTopicId == "news-important" && !it.isSubscribed } }
            val sport = runBlocking { topics.getAll() }.single { it.firebaseTopicId == "news-sport" }
            assertEquals(listOf("Sport", "sport", true), listOf(sport.displayName, sport.topicId, sport.isSubscribed))
        }
    }
}
