package se.norsazo.svti.android.nyhetsapp.v2.videoplaylist

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.util.ReflectionHelpers
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

/**
 * The swipe screen's settings sheet (a class of its own: after VideoPlaylistActivityTest's other
 * cases in one JVM, page 0's player was never seen at the stored setting's repeat mode).
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SwipeSettingsSheetTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    private fun open(playlistId: String): VideoPlaylistActivity {
        val app = AppStart.start()
        val intent = Intent(app, VideoPlaylistActivity::class.java).putExtra("playlist_id", playlistId)
        return Robolectric.buildActivity(VideoPlaylistActivity::class.java, intent).setup().get()
    }

    /** The value of [key] among the custom event values that the pool hands its players' analytics. */
    private fun eventValue(activity: VideoPlaylistActivity, key: String): String? =
        ReflectionHelpers.getField<Set<EventValue>>(AppStart.swipeFeedModel(activity)!!.playerPool, "customEventValues")
            .firstOrNull { it.key == key }?.stringValue

    @Test
    fun `autoplay turned off in the settings sheet is stored, and the players repeat with its event value`() {
        AppStart.seed(mapOf("autoplayNextVideo" to true))
        val activity = open("testbilder")
        AppStart.await { AppStart.swipeFeedModel(activity)!!.playerPool.getPlayer(0)?.settingsState?.value?.repeatMode == 0 }
        assertEquals("true", eventValue(activity, "autoplayNextSetting"))

        // The more button (unlabelled, at the screen's bottom end, above the share button) opens the sheet.
        AppStart.gesture(activity, "tap:0.89,0.76")!!()
        AppStart.await { AppStart.gesture(activity, "switch:Autospelning av nästa klipp") != null }
        AppStart.gesture(activity, "switch:Autospelning av nästa klipp")!!()
        AppStart.await { eventValue(activity, "autoplayNextSetting") == "false" }
        assertFalse(activity.getSharedPreferences("svtNyheter", 0).getBoolean("autoplayNextVideo", true))
        assertEquals(1, AppStart.swipeFeedModel(activity)!!.playerPool.getPlayer(0)!!.settingsState.value.repeatMode)
    }
}
