package app.notifications2

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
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

/** Issue 15: the notification settings list the backend's topics, and a toggle (un)subscribes one. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class NotificationSettingsFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    private fun settingsScreen() = Robolectric.buildActivity(
        BackBtnWithTitleActivity::class.java,
        Intent().putExtra("fragment", "NOTIFICATIONS"),
    ).setup().get()

    @Test
    fun `toggling topics stores their rows and queues their Firebase subscriptions`() {
        val app = AppStart.start()
        // The sections that the start fetches from the backend are listed.
        AppStart.await { app.getSharedPreferences("svtNyheter", 0).contains("BFF_NOTIFICATION_SECTIONS") }
        val screen = settingsScreen()
        AppStart.await { AppStart.control(screen, "Stockholm") != null }
        AppStart.control(screen, "Sport")!!()
        AppStart.control(screen, "Viktiga nyheter")!!()
        val topics = app.direct.instance<AppComponent.AppDatabase>().topicDao()
        AppStart.await { runBlocking { topics.getAll() }.any { it.firebaseTopicId == "news-sport" } }
        AppStart.await { runBlocking { topics.getAll() }.any { it.firebaseTopicId == "news-important" && !it.isSubscribed } }
        val sport = runBlocking { topics.getAll() }.single { it.firebaseTopicId == "news-sport" }
        assertEquals(listOf("Sport", "sport", true), listOf(sport.displayName, sport.topicId, sport.isSubscribed))
        // Offline, Firebase keeps the (un)subscriptions queued.
        val queue = { app.getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "")!! }
        AppStart.await { "S!news-sport," in queue() && "U!news-important," in queue() }
    }

    @Test
    fun `without the notification permission the screen says so and opens the system settings`() {
        val app = AppStart.start()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val screen = settingsScreen()
        AppStart.await { AppStart.control(screen, "Öppna inställningar") != null }
        AppStart.control(screen, "Öppna inställningar")!!()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(app.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
