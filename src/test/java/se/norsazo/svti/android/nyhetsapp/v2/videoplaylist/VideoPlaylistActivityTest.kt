package se.norsazo.svti.android.nyhetsapp.v2.videoplaylist

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.ui.viewmodel.SwipeViewState
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoPlaylistActivityTest {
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

    /** The video that the player of [page] is given (played or preloaded), and whether it plays. */
    private fun player(activity: VideoPlaylistActivity, page: Int): Pair<String?, Boolean> {
        val state = AppStart.swipeFeedModel(activity)!!.playerPool.getPlayer(page)!!.playerState.value as? PlayerState.Active
        return state?.currentMediaItem()?.svtId to (state?.isPlaying == true)
    }

    /** The video whose source the player of [page] holds: set when it plays or when its preload completes. */
    private fun source(activity: VideoPlaylistActivity, page: Int): String? =
        AppStart.swipeFeedModel(activity)!!.playerPool.getPlayer(page)!!.player.playerHolder.useBlocking { it.currentMediaItem?.mediaId }

    @Test
    fun `the playlist plays its first video with the next preloaded, and a swipe moves on`() {
        val activity = open("vader")
        AppStart.await { AppStart.swipeFeedModel(activity)?.state?.value is SwipeViewState.SwipeState && source(activity, 1) != null }
        assertEquals(3, (AppStart.swipeFeedModel(activity)!!.state.value as SwipeViewState.SwipeState).mediaItems.size)
        assertEquals("vader-1" to true, player(activity, 0))
        assertEquals("vader-2" to false, player(activity, 1))
        // The next page's player got its source from the preload's completion, before any swipe.
        assertEquals("vader-2", source(activity, 1))

        // A frame is drawn first, as the screen shows it, so that the pager has laid out its pages.
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        AppStart.await { AppStart.gesture(activity, "swipe:up") != null }
        AppStart.gesture(activity, "swipe:up")!!.invoke()
        AppStart.await { AppStart.swipeFeedModel(activity)!!.state.value.currentPage == 1 && player(activity, 1).second }
        assertEquals("vader-2" to true, player(activity, 1))
        assertEquals(false, player(activity, 0).second)
        // The page after the new one is preloaded in turn.
        AppStart.await { source(activity, 2) == "vader-3" }
    }

    @Test
    fun `an unknown playlist shows the failed load`() {
        val activity = open("finns-inte")
        AppStart.await { AppStart.swipeFeedModel(activity)?.state?.value is SwipeViewState.Error }
        assertTrue(AppStart.swipeFeedModel(activity)!!.state.value is SwipeViewState.Error)
    }
}
