package se.norsazo.svti.android.nyhetsapp.v2

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

// The video screen's controls, one class each: a screen whose Compose frames run on (a sheet, a
// dialog) keeps the next test's Compose of the same JVM from running, as between test classes.

/** VideoActivity playing [videoId], once [until] holds (a minute at most, the first start of a JVM is slow). */
private fun open(videoId: String, until: (VideoActivity) -> Boolean): VideoActivity {
    val app = AppStart.start()
    val intent = Intent(app, VideoActivity::class.java).putExtra("VIDEO_ID", videoId)
    val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
    idleUntil(60_000) { until(activity) }
    return activity
}

/** A tap on the video shows its controls, or hides them while they show (for two seconds after the start): tapped until they show. */
private fun showControls(activity: VideoActivity) = idleUntil(10_000) {
    if (AppStart.control(activity, "Ljud och undertexter") == null) AppStart.gesture(activity, "tap:")!!()
    shadowOf(Looper.getMainLooper()).idle()
    AppStart.control(activity, "Ljud och undertexter") != null
}

private fun idleUntil(millis: Long, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class VideoTracksTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `the audio and subtitles dialog chooses the stream's English audio, which is stored`() {
        val activity = open("testbild-1") { it.playerManager.playerState.value.currentMedia?.tracks?.audioTracks?.size == 2 }
        // The controls' button opens the dialog of the stream's tracks.
        showControls(activity)
        AppStart.control(activity, "Ljud och undertexter")!!()
        shadowOf(Looper.getMainLooper()).idle()
        AppStart.control(activity, "Engelska")!!()
        fun chosen() = activity.playerManager.playerState.value.currentMediaItemTracks().selectedAudioTrack()?.languageCode
        idleUntil(10_000) { chosen() == "en" }
        assertEquals("en", chosen())
        idleUntil(10_000) { activity.getSharedPreferences("svtNyheter", 0).getString("AUDIO_TRACK", null)?.startsWith("en_") == true }
        assertEquals("en", activity.getSharedPreferences("svtNyheter", 0).getString("AUDIO_TRACK", null)?.substringBefore('_'))
    }
}

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class VideoSpeedTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `the speed sheet's 1,5x plays faster and is stored`() {
        val activity = open("testbild-1") { it.playerManager.playerState.value.isPlaying }
        // The speed button (no label of its own) stands before the audio and subtitles button; its sheet lists the speeds.
        idleUntil(10_000) { showControls(activity); AppStart.gesture(activity, "before:Ljud och undertexter") != null }
        AppStart.gesture(activity, "before:Ljud och undertexter")!!()
        idleUntil(10_000) { AppStart.control(activity, "1.5x") != null }
        AppStart.control(activity, "1.5x")!!()
        idleUntil(10_000) { activity.getSharedPreferences("svtNyheter", 0).contains("VIDEO_PLAYER_SPEED") }
        assertEquals(1.5f, activity.playerManager.settingsState.value.playbackSpeed)
        assertEquals(1.5f, activity.getSharedPreferences("svtNyheter", 0).getFloat("VIDEO_PLAYER_SPEED", 1f))
    }
}

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class VideoPictureInPictureTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `picture-in-picture opens over the player view, its pause action pauses and closing the window finishes`() {
        val activity = open("testbild-1") { it.playerManager.playerState.value.isPlaying }
        // The window's source rect hint is the player view's bounds (VideoScreenContent's ActivityLambda 27).
        assertTrue(activity.videoControllerViewModel.state.value.pipParameters.sourceRect?.isEmpty == false)
        AppStart.gesture(activity, "pip:enter")!!()
        shadowOf(Looper.getMainLooper()).idle()
        // In picture-in-picture the video plays on; the window's pause action (control_type 2)
        // reaches the receiver that the surface registers there.
        assertTrue(activity.playerManager.playerState.value.isPlaying)
        AppStart.gesture(activity, "broadcast:broadcast_control;control_type=2")!!()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!activity.playerManager.playerState.value.isPlaying)
        AppStart.gesture(activity, "pip:close")!!()
        assertTrue(activity.isFinishing)
    }
}
