/*
 * Decodes two audio tracks from JSON and runs getAccessibilityResource on each inside a
 * composition. The track with roleFlags 2048 must get the ClearSpeechRegular vector, and the one
 * with roleFlags 0 must get none.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.test.junit4.createComposeRule
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.player.common.model.tracks.Track
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class AccessibilityIconTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun `the track dialog marks a clear-speech audio track with the regular ClearSpeech icon, a plain one with none`() {
        fun audio(json: String) = Json.decodeFromString<Track.AudioTrack>(json)
        // The composition writes into this array from outside; a slot left null means no icon.
        val icons = arrayOfNulls<ImageVector>(2)
        compose.setContent {
            icons[0] = getAccessibilityResource(audio("""{"id":"2","roleFlags":2048,"languageCode":"en"}"""))
            icons[1] = getAccessibilityResource(audio("""{"id":"1","roleFlags":0,"languageCode":"sv"}"""))
        }
        // Waits until the composition has run, so both slots are written before they are read.
        compose.waitForIdle()
        assertEquals("ClearSpeechRegular", icons[0]?.name)
        assertNull(icons[1])
    }
}
