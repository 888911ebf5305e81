/*
 * Drives a whole PlayerManager. play attaches it to the application context in a main-dispatcher
 * coroutine and idles the main looper so that attach runs. It then plays a one-item OnDemand list
 * and polls the looper until the caller's condition holds or 20 seconds pass. The only test waits
 * for any error in playerState and expects NetworkError for an unknown id.
 */
package se.norsazo.player

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.player.common.model.state.PlayerError
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.settings.PlaybackParameterSettings
import se.norsazo.player.settings.PlayerManagerSettings
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

/** play(OnDemand(id)) through the attached PlayerManager: the id is resolved while loading (DynamicUriResolver), and an unknown one fails. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class PlayerManagerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /**
     * Under Robolectric, Dispatchers.Main runs on the main looper, so launched work runs only when
     * the looper is idled.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private fun play(svtId: String, until: (PlayerManager) -> Boolean): PlayerManager {
        val manager = PlayerManager(
            PlayerManagerSettings.Builder()
                .setPlaybackParameters(PlaybackParameterSettings(videoApiUserAgent = "test"))
                .build()
        )
        scope.launch { manager.attach(ApplicationProvider.getApplicationContext<Context>()) }
        // Without this idle, the launched attach would not yet have run when play is called.
        shadowOf(Looper.getMainLooper()).idle()
        manager.play(0, listOf(MediaTrack.OnDemand(svtId)))
        val end = System.currentTimeMillis() + 20_000
        // until is checked again after each 20 ms step. The manager is returned even if the
        // condition never held, and then the caller's assert fails.
        while (!until(manager) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return manager
    }

    @Test
    fun `an id that the video API doesn't have ends in the network error`() {
        val unknown = play("finns-inte") { it.playerState.value.error != null }
        assertTrue(unknown.playerState.value.error is PlayerError.NetworkError)
        // Cancels the scope, so none of its coroutines carry on after the test.
        scope.cancel()
    }
}
