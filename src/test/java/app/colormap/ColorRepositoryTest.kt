/*
 * Fetches the colour map through ColorRepository with the theme "light" seeded, waits until all 17
 * rows are in the database and the in-memory lookup answers, then checks lookups by colour name
 * and theme. An explicit theme, a null theme and an unknown name each give a different kind of
 * answer.
 */
package app.colormap

import android.graphics.Color
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class ColorRepositoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `the colour map is fetched, stored in the database and answers by theme`() {
        // The seed comes before start, so the repository starts under the light theme.
        AppStart.seed(mapOf("theme" to "light"))
        val colors = AppStart.start().direct.instance<ColorProvider>() as ColorRepository
        colors.fetchColorMap()
        // The rows are stored first, then kept in memory.
        AppStart.await { runBlocking { colors.db.appUpdateStates().getAllColors() }.size == 17 && colors.getColorHex("accent", "dark") != null }

        // With "dark" given, the dark value is returned.
        assertEquals("7DB8F2", colors.getColorHex("accent", "dark"))
        // A null theme gives a different value from the dark one, which fits the seeded light
        // theme being used.
        assertEquals("0B5CAD", colors.getColorHex("accent", null))
        // getColor returns the same entry parsed into a colour int.
        assertEquals(Color.parseColor("#C8102E"), colors.getColor("breaking", "light"))
        assertNull(colors.getColorHex("no-such-colour", "dark"))
        // An unknown name gives a null hex but a transparent colour, not an error.
        assertEquals(Color.TRANSPARENT, colors.getColor("no-such-colour", "dark"))
    }
}
