package se.norsazo.svti.android.nyhetsapp.notification

import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

/** Issue 15: a push reaches the messaging service, which posts a notification that routes its link. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class NotificationServiceTest {
    companion object {
        /** The app that the test starts makes its backend requests through the stand-in, as every start does. */
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `a push posts a notification whose tap opens the article, the video playlist or the main screen`() {
        // The backend config's resolvers, as the config fetch stores them.
        AppStart.seed(mapOf(
            "bffConfigVideoPlaylistIdRegexKey" to "^.*\\/video\\/[^\\/]+(?:\\/(\\w+)|\\/?\\?spellista=(\\w+))",
            "bffConfigVideoRegexKey" to "^.*\\/video\\/.+",
        ))
        val app = AppStart.start()
        AppStart.deliverPush(app, mapOf("title" to "Ett", "body" to "Text", "url" to " https://www.newsapp.example/nyheter/a ", "topicId" to "t", "pushId" to "p1"))
        AppStart.deliverPush(app, mapOf("title" to "Två", "body" to "Video", "url" to "https://www.newsapp.example/video/abc/xyz", "topicId" to "t", "pushId" to "p2"))
        AppStart.deliverPush(app, mapOf("title" to "Tre", "body" to "Utan länk", "topicId" to "t", "pushId" to "p3"))
        val posted = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(NotificationManager::class.java))
            .allNotifications.associateBy { it.extras.getString(Notification.EXTRA_TITLE) }
        assertEquals("svt_channel", posted.getValue("Ett").channelId)
        assertEquals("Text", posted.getValue("Ett").extras.getCharSequence(Notification.EXTRA_TEXT))
        // A link opens its screen over the main screen; the tap is tracked by the screen it opens.
        val article = shadowOf(posted.getValue("Ett").contentIntent).savedIntents
        assertEquals(listOf("MainActivity", "ContentActivity"), article.map { it.component!!.shortClassName.substringAfterLast('.') })
        assertEquals("p1", article[1].getStringExtra("pushId"))
        val video = shadowOf(posted.getValue("Två").contentIntent).savedIntents[1]
        assertEquals("VideoPlaylistActivity", video.component!!.shortClassName.substringAfterLast('.'))
        assertEquals("xyz", video.getStringExtra("playlist_id"))
        // Without a link the main screen opens with the push's ids.
        val main = shadowOf(posted.getValue("Tre").contentIntent).savedIntent
        assertEquals("MainActivity", main.component!!.shortClassName.substringAfterLast('.'))
        assertEquals("p3", main.getStringExtra("pushid"))
        assertEquals("t", main.getStringExtra("topicid"))
    }
}
