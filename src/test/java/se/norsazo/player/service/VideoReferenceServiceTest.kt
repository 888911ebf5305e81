/*
 * Calls VideoReferenceService.fetchResolvedUri against StubBackend for three ids. A known id gives
 * its DASH manifest URI and reports the loaded Video through onVideoLoaded. An unknown id throws
 * NotAvailableException. A geo-blocked id gives a URI that answers 403 when opened.
 */
package se.norsazo.player.service

import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.player.client.ApiClient
import se.norsazo.player.client.NotAvailableException
import se.norsazo.player.common.model.ManifestType
import se.norsazo.player.common.model.Video
import se.norsazo.player.common.model.state.CurrentItemSettings
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.settings.ApiEnvironment
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class VideoReferenceServiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /**
     * Filled by the onVideoLoaded callback. It is fresh for each test because JUnit makes a new
     * instance per test, so single() sees only that test's load.
     */
    private val loaded = mutableListOf<Video>()
    private val service = VideoReferenceService(
        "android",
        ApiClient(OkHttpClient(), ApiEnvironment.production),
        ManifestType.preferredManifestPriorityList,
        FormatFilterService(),
        onVideoLoaded = { _, video -> loaded += video },
    )
    private val settings = CurrentItemSettings(MediaTrack.MediaMimeType.dash, SettingsState.Initial)

    @Test
    fun `a video's document from the video API gives its DASH manifest`() {
        val uri = service.fetchResolvedUri("testbild-1", settings)
        // The platform name passed to the constructor shows up as the manifest URI's platform
        // query parameter.
        assertEquals("https://media.broadcaster.example/stream/testpattern/manifest.mpd?platform=android", uri.toString())
        assertEquals(listOf("Första klippet"), loaded.map { it.episodeTitle })
        // The Video handed to the callback carries the same manifest URL that fetchResolvedUri
        // returned.
        assertEquals(uri.toString(), loaded.single().manifestUrl)
    }

    @Test(expected = NotAvailableException::class)
    fun `an id that the video API doesn't know is not available`() {
        service.fetchResolvedUri("finns-inte", settings)
    }

    @Test
    fun `a geo-blocked video's document points at a stream that its CDN refuses`() {
        val uri = service.fetchResolvedUri("utland-1", settings)
        // The callback still fires for a geo-blocked video; rights!! fails the test if the
        // document has no rights.
        assertTrue(loaded.single().rights!!.geoBlockedSweden)
        // Opens the URI for real, and the stream host must refuse it with HTTP 403.
        assertEquals(403, (java.net.URL(uri.toString()).openConnection() as java.net.HttpURLConnection).responseCode)
    }
}
