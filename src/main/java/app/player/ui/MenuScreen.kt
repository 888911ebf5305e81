package app.player.ui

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
import api.model.VelrobexOverride
import app.colormap.ColorProvider
import app.feeds.CategoryRepository
import app.feeds.LocalFeedSource
import app.feeds.UrlResolver
import app.session4.SessionManager
import app.settings.AppSettings
import app.theme2.AppContentHost
import app.tracking.AnalyticsTracker
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import notification.bff.SubscriptionRepository
import notification.bff.TopicRepository
import notification.bff.saveNotificationSections
import org.kodein.di.direct
import org.kodein.di.instance
import statistics.Abisko

private typealias Options = suspend ProduceStateScope<List<Pair<String, Any?>>?>.() -> Unit

/**
 * The menu's rows, built with [MenuFragment]'s own rows and dialogs in the app's content host:
 * theme, backend, player and analytics environments, clear all preferences, the test pages and
 * a test push, experiments, contact, publishers and the consent screen. The rows without their own action class
 * in the build (SettingsChangeListener and ActionHandler's cases) do here what their case does.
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
                // follow ENV_TAG. The new environment's push topics, the analytics address,
                // colours, config, categories and local feeds are fetched again, and the consent
                // service is production for 0 and stage otherwise, as is the experiments client,
                // which then fetches the experiments again.
                if (settings.envTag != it) {
                    settings.openEditor().putInt("ENV_TAG", it as Int).apply()
                    val topics = host.direct.instance<SubscriptionRepository>() as TopicRepository
                    topics.scope.launch { topics.saveNotificationSections(settings.getEnvTag()) }
                    val tracker = analytics.tracker
                    tracker.getClient().setBaseUrl(host.direct.instance<UrlResolver>().analyticsUrl(tracker.getSessionId()))
                    host.direct.instance<ColorProvider>().update()
                    host.direct.instance<app.colormap.ConfigSource>().load()
                    host.direct.instance<CategoryRepository>().update()
                    host.direct.instance<LocalFeedSource>().update()
                    host.direct.instance<SessionManager>().baseUrl =
                        if (it == 0) "https://api.broadcaster.example/consent" else "https://api.stage.broadcaster.example/consent"
                    val experiments = host.velrobex as Abisko
                    experiments.client?.baseUrl =
                        if (settings.isEnvTagDefault()) "https://api.broadcaster.example/velrobex/" else "https://api.stage.broadcaster.example/velrobex/"
                    experiments.refresh()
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
            host.showOptionsDialog("Experiment", {}, "Experiment", dialogOptions = PreferenceStateCollector(view, host) as Options, onSelected = {
                // SettingsChangeListener variant 2: the choice is stored as the forced variants
                // (none for the default), and the experiments are fetched again.
                settings.setVelrobexOverrides((it as List<VelrobexOverride>?)?.toSet())
                (host.velrobex as Abisko).refresh()
            }, preSelectedOption = settings.velrobexOverrides?.toList())
            host.clickableMenuItem("Kontakta oss", {}) { SettingsClickAction(view, host)() }
            host.clickableMenuItem("Ansvariga utgivare", {}) { NavigationClickAction(view, 2)() }
            host.clickableMenuItem("Integritetsinställningar", {}) { NavigationClickAction(view, 3)() }
            host.clickableMenuItem("Rensa alla inställningar", {}) { SettingsClickAction(host, view)() }
            host.clickableMenuItem("https://www.broadcaster.example/test/app/", {}) { NavigationClickAction(view, 4)() }
            host.clickableMenuItem("https://www.broadcaster.example/test/nyheter/", {}) { NavigationClickAction(view, 5)() }
            host.clickableMenuItem("Testpush", {}) {
                MenuFragment.sendTestPush(host, view, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
            }
        }
    }
}
