package app.player.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.content.ActionHandler
import app.route.Route
import app.settings.AppSettings
import app.theme2.ProvideAppContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import java.text.SimpleDateFormat
import java.util.Date
import org.kodein.di.direct
import org.kodein.di.instance

private typealias Options = suspend ProduceStateScope<List<Pair<String, Any?>>?>.() -> Unit

/**
 * The menu's rows, built with [MenuFragment]'s own rows and dialogs in the app's theme (ProvideAppContent):
 * theme, backend, player and analytics environments, experiments, contact, notifications, saved
 * articles, reading history, publishers, the
 * consent screen, clear all preferences, the test pages and a test push. The theme and analytics
 * rows go through ActionHandler (its cases 13 and 12).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MenuScreen(host: MenuFragment, view: ComposeView) {
    val settings = host.direct.instance<AppSettings>()
    val scope = rememberCoroutineScope()
    val prefs = settings.getPreferences()
    // The analytics row's selection, which ActionHandler's case 12 updates with a changed choice.
    val analyticsEnv = remember { mutableIntStateOf(prefs.getInt("ANALYTICS_ENV_TAG", 0)) }
    host.ProvideAppContent(host.requireContext(), null, null, null, null, false, null, rememberComposableLambda(-1, true, @Composable {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            host.showOptionsDialog("Tema", {}, "Tema", dialogOptions = ThemeOptionsLoader(2, null) as Options,
                onSelected = { ActionHandler(13, host, scope)(it) }, preSelectedOption = prefs.getString("theme", "default"))
            host.showOptionsDialog("Miljö", {}, "Miljö", dialogOptions = PhasesCoroutine(2, null) as Options,
                onSelected = { SettingsChangeListener(host, 0)(it) }, preSelectedOption = settings.envTag)
            host.showOptionsDialog("Spelarmiljö", {}, "Spelarmiljö", dialogOptions = StagesCoroutine(2, null) as Options,
                onSelected = { SettingsChangeListener(host, 1)(it) }, preSelectedOption = prefs.getInt("PLAYER_ENV_TAG", 0))
            host.showOptionsDialog("Analysmiljö", {}, "Analysmiljö", dialogOptions = DeploymentModeLoader(2, null) as Options,
                onSelected = { ActionHandler(12, host, analyticsEnv)(it) }, preSelectedOption = analyticsEnv.intValue)
            host.showOptionsDialog("Experiment", {}, "Experiment", dialogOptions = PreferenceStateCollector(view, host) as Options,
                onSelected = { SettingsChangeListener(host, 2)(it) }, preSelectedOption = settings.velrobexOverrides?.toList())
            host.clickableMenuItem("Kontakta oss", {}) { SettingsClickAction(view, host)() }
            host.clickableMenuItem("Notiser", {}) { NavigationClickAction(view, 0)() }
            host.clickableMenuItem(Route.SAVED.title!!, {}) { NavigationClickAction(view, 6)() }
            host.clickableMenuItem(Route.HISTORY.title!!, {}) { NavigationClickAction(view, 1)() }
            host.clickableMenuItem("Ansvariga utgivare", {}) { NavigationClickAction(view, 2)() }
            host.clickableMenuItem("Integritetsinställningar", {}) { NavigationClickAction(view, 3)() }
            host.clickableMenuItem("Rensa alla inställningar", {}) { SettingsClickAction(host, view)() }
            host.clickableMenuItem("https://www.broadcaster.example/test/app/", {}) { NavigationClickAction(view, 4)() }
            host.clickableMenuItem("https://www.broadcaster.example/test/nyheter/", {}) { NavigationClickAction(view, 5)() }
            host.clickableMenuItem("Testpush", {}) {
                MenuFragment.sendTestPush(host, view, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
            }
        }
    }), currentComposer, 0, 126)
}
