/*
 * Feeds regions through AppSettings.setLocalRegion and checks the current region and the recent
 * list.
 */
package app.settings

import org.junit.Assert.assertEquals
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
class RegionSettingsTest {
    @Test
    fun `a picked region is stored and kept among the three most recent, without duplicates`() {
        val settings = AppStart.start().direct.instance<AppSettings>()
        for (region in listOf("a", "b", "c", "b", "d")) settings.setLocalRegion("/nyheter/lokalt/$region/")
        assertEquals("/nyheter/lokalt/d/", settings.localRegionAsString)
        // Trace: a, b, c gives [a, b, c]. The repeated b moves to the end, giving [a, c, b].
        // Adding d drops the oldest entry, giving [c, b, d].
        assertEquals(listOf("c", "b", "d").map { "/nyheter/lokalt/$it/" }, settings.getRecentLocalRegions())
        settings.setLocalRegion(null)
        assertEquals(null, settings.localRegionAsString)
        // Clearing the current region leaves the recent list at its three entries.
        assertEquals(3, settings.getRecentLocalRegions().size)
    }
}
