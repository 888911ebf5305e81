package app.news.ui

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

/** The swipe screen's pager (SwipePlayerScreen; a class of its own, as its first page's video plays to its end). */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SwipeFeedAutoplayTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `with autoplay on, a page whose video ends moves the feed to the next page`() {
        AppStart.seed(mapOf("autoplayNextVideo" to true))
        val app = AppStart.start()
        val intent = Intent(app, VideoPlaylistActivity::class.java).putExtra("playlist_id", "testbilder")
        val activity = Robolectric.buildActivity(VideoPlaylistActivity::class.java, intent).setup().get()
        val feed = { AppStart.swipeFeedModel(activity) }
        AppStart.await { (feed()?.playerPool?.getPlayer(0)?.playerState?.value as? PlayerState.Active)?.isPlaying == true }
        // The 4-second video plays on as the waits move the clock on (a wait ends after 30 s; a busy machine may need more).
        repeat(3) { runCatching { AppStart.await { feed()!!.state.value.currentPage == 1 } } }
        assertEquals(1, feed()!!.state.value.currentPage)
        AppStart.await { (feed()!!.playerPool.getPlayer(1)?.playerState?.value as? PlayerState.Active)?.isPlaying == true }
    }
}
