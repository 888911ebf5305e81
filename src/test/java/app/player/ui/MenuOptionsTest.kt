/*
 * Calls the menu's option loaders and appliers directly, without any UI. load() runs a loader
 * against a hand-made produce-state scope and reads the options it publishes, each a pair of a
 * shown label and a stored value. The theme values are applied one by one, and the night mode is
 * read after each. The environment's stored value is written to preferences to check that the URL
 * resolver follows it.
 */
package app.player.ui

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.mutableStateOf
import app.feeds.UrlResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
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

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class MenuOptionsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /** The scope that produceState hands the menu's option loaders. */
    private class Options : ProduceStateScope<Any?>, MutableState<Any?> by mutableStateOf(null), CoroutineScope by MainScope() {
        /**
         * Any loader that waits for disposal fails the test with this error, since nothing here
         * disposes the scope.
         */
        override suspend fun awaitDispose(onDispose: () -> Unit): Nothing = error("not disposed here")
    }

    @Suppress("UNCHECKED_CAST")
    private fun load(loader: (Any?, Any?) -> Any?) = Options().also { loader(it, null) }.value as List<Pair<String, Any?>>

    @Test
    fun `the theme choices set the night mode and the stage environment re-points the backend`() {
        val app = AppStart.start()
        val themes = load(ThemeOptionsLoader(2, null))
        assertEquals(listOf("Ljust", "Mörkt", "Följ systeminställningar"), themes.map { it.first })
        // runBlocking waits for each applier, so the night mode read next is the one that option
        // set; the modes come out in the labels' order.
        val modes = themes.map { runBlocking { ThemeModeApplier(it.second as String).invoke(this) }; AppCompatDelegate.getDefaultNightMode() }
        assertEquals(listOf(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM), modes)

        val environments = load(PhasesCoroutine(2, null)).toMap()
        assertEquals(mapOf("Production" to 0, "Stage" to 1, "Localhost" to 2), environments)
        // commit() writes synchronously, so bffUrl() below already sees Stage's value, 1.
        app.getSharedPreferences("svtNyheter", 0).edit().putInt("ENV_TAG", environments.getValue("Stage") as Int).commit()
        assertEquals("https://api.stage.broadcaster.example/news-bff/v12", app.direct.instance<UrlResolver>().bffUrl())
        assertEquals(listOf("Production" to 0, "Stage" to 1), load(StagesCoroutine(2, null)))
        assertEquals(listOf("Off" to 0, "Deployed" to 1, "Localhost" to 2), load(DeploymentModeLoader(2, null)))
    }
}
