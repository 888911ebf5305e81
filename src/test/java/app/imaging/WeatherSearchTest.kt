/*
 * Tests the top-level onSearch with a recording callback, a query state and a lazily supplied
 * resolver. A non-blank query dispatches one Clickable of the resolver's bffUrl plus
 * "/vader/sok?q=" and the query. An all-space query dispatches nothing and never reads the lazy
 * resolver, whose initialiser here would throw.
 */
package app.imaging

import androidx.compose.runtime.mutableStateOf
import app.feeds.UrlResolver
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import viewmodels.Clickable

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class WeatherSearchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `a place gives the BFF's weather search, a blank entry dispatches nothing`() {
        val resolver = AppStart.start().direct.instance<UrlResolver>()
        val clicks = mutableListOf<Clickable>()
        onSearch({ clicks += it }, mutableStateOf("Kiruna"), lazy { resolver })
        // A blank entry doesn't even read the resolver.
        onSearch({ clicks += it }, mutableStateOf("  "), lazy { error("resolver read for a blank entry") })
        // The expected address is built from the same resolver, so it holds whatever environment
        // tag is stored. A list of exactly one also shows the blank entry added nothing.
        assertEquals(listOf(Clickable(resolver.bffUrl() + "/vader/sok?q=Kiruna")), clicks)
    }
}
