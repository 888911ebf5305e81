package app.notifications2

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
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

    @Test
    fun `toggling topics stores their rows`() {
        val app = AppStart.start()
        // The sections that the start fetches from the backend are listed.
        AppStart.await { app.getSharedPreferences("svtNyheter", 0).contains("BFF_NOTIFICATION_SECTIONS") }
        val screen = Robolectric.buildActivity(BackBtnWithTitleActivity::class.java, Intent().putExtra("fragment", "NOTIFICATIONS")).setup().get()
        AppStart.await { AppStart.control(screen, "Stockholm") != null }
        AppStart.control(screen, "Sport")!!()
        AppStart.control(screen, "Viktiga nyheter")!!()
        val topics = app.direct.instance<AppComponent.AppDatabase>().topicDao()
        AppStart.await { runBlocking { topics.getAll() }.any { it.firebaseTopicId == "news-sport" } }
        AppStart.await { runBlocking { topics.getAll() }.any { it.firebaseTopicId == "news-important" && !it.isSubscribed } }
        val sport = runBlocking { topics.getAll() }.single { it.firebaseTopicId == "news-sport" }
        assertEquals(listOf("Sport", "sport", true), listOf(sport.displayName, sport.topicId, sport.isSubscribed))
        // The switches' animations and the lists read again after the toggles end before the
        // screen does, or they keep later Compose tests busy.
        repeat(100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun `with the app's notifications off it says so and opens the system's settings`() {
        val app = AppStart.start()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val screen = Robolectric.buildActivity(BackBtnWithTitleActivity::class.java, Intent().putExtra("fragment", "NOTIFICATIONS")).setup().get()
        AppStart.await { AppStart.control(screen, "Öppna inställningar") != null }
        AppStart.control(screen, "Öppna inställningar")!!()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(screen).nextStartedActivity.action)
    }
}
