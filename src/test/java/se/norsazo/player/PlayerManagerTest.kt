package se.norsazo.player

import android.content.Context
import android.os.Looper
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.state.PlayerError
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.settings.PlaybackParameterSettings
import se.norsazo.player.settings.PlayerManagerSettings
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

/** play(OnDemand(id)) through the attached PlayerManager: the id is resolved to the stand-in's stream while loading. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class PlayerManagerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    private val scope = CoroutineScope(Dispatchers.Main)
    private val events = mutableListOf<Event>()

    private fun play(svtId: String, until: (PlayerManager) -> Boolean): PlayerManager {
        val manager = PlayerManager(
            PlayerManagerSettings.Builder()
                .setPlaybackParameters(PlaybackParameterSettings(videoApiUserAgent = "test"))
                .build()
        )
        scope.launch { manager.attach(ApplicationProvider.getApplicationContext<Context>()) }
        scope.launch { manager.eventState.collect { events += it } }
        shadowOf(Looper.getMainLooper()).idle()
        manager.play(0, listOf(MediaTrack.OnDemand(svtId)))
        val end = System.currentTimeMillis() + 20_000
        while (!until(manager) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return manager
    }

    @Test
    fun `a video plays to the ready and playing state`() {
        val manager = play("testbild-1") { it.playerHolder.useBlocking { p -> p.playbackState } == Player.STATE_READY }
        assertEquals(Player.STATE_READY, manager.playerHolder.useBlocking { it.playbackState })
        assertTrue(manager.playerState.value.isPlaying)
        assertEquals("testbild-1", manager.playerState.value.currentMedia?.svtId)
        assertTrue(events.any { it is Event.IsPlaying })
        scope.cancel()
    }

    @Test
    fun `a geo-blocked video and an unknown id end in their errors`() {
        val blocked = play("utland-1") { it.playerState.value.error != null }
        assertTrue(blocked.playerState.value.error is PlayerError.GeoBlockError)
        val unknown = play("finns-inte") { it.playerState.value.error != null }
        assertTrue(unknown.playerState.value.error is PlayerError.NetworkError)
        scope.cancel()
    }
}
