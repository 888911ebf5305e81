package app.player.ui

import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import analytics.AnalyticsEventType
import app.colormap.ColorProvider
import app.settings.AppSettings
import app.theme2.AppContentHost
import app.tracking.AnalyticsTracker
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity

private typealias Options = suspend ProduceStateScope<List<Pair<String, Any?>>?>.() -> Unit

/**
 * The menu's rows, built with [MenuFragment]'s own rows and dialogs in the app's content host:
 * theme, backend, player and analytics environments, clear all preferences, the test pages and
 * a test push. While SettingsChangeListener, SettingsClickAction and NavigationClickAction are
 * not in the build, each row does here what their case for it does.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MenuScreen(host: MenuFragment, view: ComposeView) {
    val settings = host.direct.instance<AppSettings>()
    val analytics = host.direct.instance<AnalyticsTracker>()
    val scope = rememberCoroutineScope()
    val prefs = settings.getPreferences()
    AppContentHost(host.direct.instance<ColorProvider>()) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            host.showOptionsDialog("Tema", {}, "Tema", dialogOptions = ThemeOptionsLoader(2, null) as Options, onSelected = {
                // ActionHandler case 13: store, track, then apply the night mode.
                settings.openEditor().putString("theme", it as String).apply()
                analytics.track(AnalyticsEventType.Click, "theme-picker")
                scope.launch(block = ThemeModeApplier(it))
            }, preSelectedOption = prefs.getString("theme", "default"))
            host.showOptionsDialog("Miljö", {}, "Miljö", dialogOptions = PhasesCoroutine(2, null) as Options, onSelected = {
                // SettingsChangeListener variant 0: only a change is stored; the backend URLs
                // follow ENV_TAG, and colours and config are fetched again from the new backend.
                if (settings.envTag != it) {
                    settings.openEditor().putInt("ENV_TAG", it as Int).apply()
                    host.direct.instance<ColorProvider>().update()
                    host.direct.instance<app.colormap.ConfigSource>().load()
                }
            }, preSelectedOption = settings.envTag)
            host.showOptionsDialog("Spelarmiljö", {}, "Spelarmiljö", dialogOptions = StagesCoroutine(2, null) as Options, onSelected = {
                // SettingsChangeListener variant 1: written every time.
                settings.openEditor().putInt("PLAYER_ENV_TAG", it as Int).apply()
            }, preSelectedOption = prefs.getInt("PLAYER_ENV_TAG", 0))
            host.showOptionsDialog("Analysmiljö", {}, "Analysmiljö", dialogOptions = DeploymentModeLoader(2, null) as Options, onSelected = {
                // ActionHandler case 12: only a change is stored.
                if (prefs.getInt("ANALYTICS_ENV_TAG", 0) != it) settings.openEditor().putInt("ANALYTICS_ENV_TAG", it as Int).apply()
            }, preSelectedOption = prefs.getInt("ANALYTICS_ENV_TAG", 0))
            host.clickableMenuItem("Rensa alla inställningar", {}) {
                // SettingsClickAction case 1.
                settings.openEditor().clear().apply()
                Toast.makeText(view.context, "Cleared all preferences", 0).show()
            }
            // NavigationClickAction cases 4 and 5.
            for (url in listOf("https://www.broadcaster.example/test/app/", "https://www.broadcaster.example/test/nyheter/")) {
                host.clickableMenuItem(url, {}) { ContentActivity.start(view.context, url, Referrer("app://menu"), "menu") }
            }
            host.clickableMenuItem("Testpush", {}) {
                MenuFragment.sendTestPush(host, view, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
            }
        }
    }
}
