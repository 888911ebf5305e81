/*
 * Runs the app's media3 player wrapper against StubBackend, which is started once per class. play
 * resolves a video id to a URI through VideoReferenceService and builds a CompositeExoPlayerImpl
 * over an ExoPlayer with the custom track selector and an OkHttp source factory. It then polls
 * until the player is ready or has failed. The tests read tracks and errors from that player,
 * check the autoplay flag that createExoPlayer sets, and pass one item twice to ErrorHandler. The
 * single formatFilterService instance is shared by the service, the track selector,
 * createExoPlayer and each ErrorHandler.
 */
package se.norsazo.player

import android.content.Context
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.Clock
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.player.client.ApiClient
import se.norsazo.player.common.model.ManifestType
import se.norsazo.player.common.model.state.CurrentItemSettings
import se.norsazo.player.common.model.state.PlayerError
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.common.model.state.VideoDimension
import se.norsazo.player.common.model.state.Playback
import se.norsazo.player.common.model.tracks.AvailableTracks
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.service.CustomTrackSelector
import se.norsazo.player.service.ErrorHandler
import se.norsazo.player.service.FormatFilterService
import se.norsazo.player.service.VideoReferenceService
import se.norsazo.player.settings.ApiEnvironment
import se.norsazo.player.settings.PlaybackParameterSettings
import se.norsazo.player.settings.PlayerManagerSettings
import se.norsazo.player.settings.createExoPlayer
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

/** The player's media3 layer on the stand-in's streams: the video document's stream is loaded for real. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class CompositeExoPlayerImplTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val formatFilterService = FormatFilterService()
    /**
     * JUnit makes a new instance for each test, so these fields are rebuilt per test.
     */
    private val service = VideoReferenceService(
        "android", ApiClient(OkHttpClient(), ApiEnvironment.production),
        ManifestType.preferredManifestPriorityList, formatFilterService,
    )

    /**
     * Returns the player in whatever state the wait ended: ready, failed with playerError set, or
     * still loading after 20 seconds. The caller asserts which one it got.
     */
    private fun play(svtId: String): CompositeExoPlayerImpl {
        // fetchResolvedUri runs on the test thread and returns the URI directly; the DASH setting
        // matches the MPD mime type given to the item below.
        val uri = service.fetchResolvedUri(svtId, CurrentItemSettings(MediaTrack.MediaMimeType.dash, SettingsState.Initial))
        val player = CompositeExoPlayerImpl(
            ExoPlayer.Builder(context)
                .setTrackSelector(CustomTrackSelector(context, TrackSelectionParameters.Builder(context).build(), formatFilterService))
                .setMediaSourceFactory(DefaultMediaSourceFactory(OkHttpDataSource.Factory(OkHttpClient())))
                .build()
        )
        // Because the mime type is set explicitly, DefaultMediaSourceFactory picks the DASH source
        // without relying on the URI's extension.
        player.setMediaItem(MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_MPD).build())
        player.prepare()
        player.play()
        // The playback thread loads for real; the main looper's clock is moved on meanwhile.
        val end = System.currentTimeMillis() + 20_000
        // The loop stops on any of three conditions; checking playerError lets a failing stream
        // return at once instead of using the full 20 seconds.
        while (player.playbackState != Player.STATE_READY && player.playerError == null && System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper on by 20 ms so the player's callbacks posted
            // there run, and the sleep gives the real playback thread time to load.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return player
    }

    @Test
    fun `a player built with autoplay on goes on to the next item at an item's end`() {
        // videoApiUserAgent is the only setting given; every other setting keeps the builder's
        // default.
        val settings = PlayerManagerSettings.Builder().setPlaybackParameters(PlaybackParameterSettings(videoApiUserAgent = "test")).build()
        val player = createExoPlayer(context, formatFilterService, settings, DefaultAnalyticsCollector(Clock.DEFAULT), DefaultMediaSourceFactory(context))
        // With pauseAtEndOfMediaItems false, ExoPlayer moves straight on to the next playlist item
        // when one ends instead of pausing.
        assertFalse(player.pauseAtEndOfMediaItems)
        player.release()
    }

    @Test
    fun `a video's DASH stream gets ready with its two audio languages and the Swedish subtitles`() {
        val player = play("testbild-1")
        assertEquals(Player.STATE_READY, player.playbackState)
        val tracks = player.getCurrentTracks(AvailableTracks.notLoaded, null, SettingsState.Initial)
        // Sorting makes the check independent of the order in which the stream lists its audio
        // tracks.
        assertEquals(listOf("en", "sv"), tracks.audioTracks.map { it.languageCode }.sortedBy { it })
        assertTrue(tracks.textTracks.any { it.languageCode == "sv" })
        // Flattening every video track's formats must give exactly one format, 320 pixels wide;
        // any further rendition would add a width and fail the check.
        assertEquals(listOf(320), tracks.videoTracks.flatMap { it.videoFormatList }.map { it.width })
        player.release()
    }

    @Test
    fun `a geo-blocked video's stream ends in the geo-block error`() {
        val player = play("utland-1")
        // The !! fails the test at once if the wait ended ready or timed out instead of ending in
        // an error.
        val error: PlaybackException = player.playerError!!
        // ErrorHandler classifies the error against a state, so an Active state for the same id is
        // built by hand, with index 0 and a zero dimension.
        val state = PlayerState.Active(Playback.Playing, listOf(MediaTrack.OnDemand("utland-1")), 0, VideoDimension(0, 0))
        assertTrue(ErrorHandler(formatFilterService, null).getPlayerError(state, error) is PlayerError.GeoBlockError)
        player.release()
    }

    @Test
    fun `a video that fails as DASH and then as HLS pauses instead of switching again`() {
        val handler = ErrorHandler(formatFilterService, null)
        val dash = PlayerState.Active(Playback.Playing, listOf(MediaTrack.OnDemand("testbild-1")), 0, VideoDimension(0, 0))
        // The first mime-type failure returns an Active state that is still Playing, and this
        // state is taken as the HLS attempt; the cast throws if another kind of state comes back.
        val hls = handler.handleMimeTypeException(dash) as PlayerState.Active
        assertEquals(Playback.Playing, hls.playback)
        // Passing that state back in gives Paused, so a second failure does not switch the type
        // again.
        assertEquals(Playback.Paused, (handler.handleMimeTypeException(hls) as PlayerState.Active).playback)
    }
}
