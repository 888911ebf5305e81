package se.norsazo.player.ui.screen

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.v2.videoplaylist.VideoPlaylistActivity

/** The swipe feed's page, the first commit's SwipePlayerView (a class of its own: its JVM's players stay paused). */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SwipePlayerViewTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `a tap on the page pauses its video`() {
        val app = AppStart.start()
        val intent = Intent(app, VideoPlaylistActivity::class.java).putExtra("playlist_id", "testbilder")
        val activity = Robolectric.buildActivity(VideoPlaylistActivity::class.java, intent).setup().get()
        val player = { AppStart.swipeFeedModel(activity)?.playerPool?.getPlayer(0)?.playerState?.value as? PlayerState.Active }
        AppStart.await { player()?.isPlaying == true }
        // The tap on the video (above the page's text, which a tap toggles) goes to the page's
        // PlayerViewModel, which pauses the page's player.
        AppStart.await { AppStart.gesture(activity, "tap:0.5,0.25") != null }
        AppStart.gesture(activity, "tap:0.5,0.25")!!.invoke()
        AppStart.await { player()?.isPlaying == false }
        assertEquals("testbild-1" to false, player()?.currentMediaItem()?.svtId to player()?.isPlaying)
    }
}
