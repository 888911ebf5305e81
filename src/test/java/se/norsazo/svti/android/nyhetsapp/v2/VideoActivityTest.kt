/*
 * Builds VideoActivity with a VIDEO_ID extra, then polls the app's PlayerManager state until a
 * condition holds. One video is expected to advance its position, play with the expected id and
 * title, and finally finish the screen. A second video is expected to end in a geo-block error.
 * Each wait alternately advances the paused main looper and sleeps in real time, so work that does
 * not run on the looper also has time to progress.
 */
package se.norsazo.svti.android.nyhetsapp.v2

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.player.common.model.state.PlayerError
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

/** The video screen plays its VIDEO_ID through the app's PlayerManager and closes at its end, or shows the player's error. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class VideoActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /**
     * Returns the activity after setup and after the wait. A timed-out wait does not fail here, so
     * each test asserts its condition again.
     */
    private fun open(videoId: String, until: (VideoActivity) -> Boolean): VideoActivity {
        val app = AppStart.start()
        val intent = Intent(app, VideoActivity::class.java).putExtra("VIDEO_ID", videoId)
        return Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get().also { wait(it, until) }
    }

    private fun wait(activity: VideoActivity, until: (VideoActivity) -> Boolean) {
        // The limit is 20 seconds of wall-clock time. Each round advances the looper clock by 20
        // ms and then sleeps another 20 ms.
        val end = System.currentTimeMillis() + 20_000
        while (!until(activity) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun `a video plays, and its screen closes at its end`() {
        val activity = open("testbild-1") { it.playerManager.progressState.value.progressMillis() > 0 }
        val state = activity.playerManager.playerState.value
        // The position moves: the stream was loaded and is playing; the title is the video document's.
        assertTrue(activity.playerManager.progressState.value.progressMillis() > 0)
        assertTrue(state.isPlaying && state.currentMedia?.svtId == "testbild-1" && state.currentMedia?.title == "Testbild")
        // At the video's end the screen closes (VideoFlowCollector's kind 0, on PlaybackEnded).
        wait(activity) { it.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a geo-blocked video shows the geo-block error`() {
        // The test waits for any error, not a particular kind. A different error therefore fails
        // the type assertion at once instead of running into the timeout.
        val activity = open("utland-1") { it.playerManager.playerState.value.error != null }
        assertTrue(activity.playerManager.playerState.value.error is PlayerError.GeoBlockError)
    }
}
