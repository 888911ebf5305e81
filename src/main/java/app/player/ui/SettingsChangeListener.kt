package app.player.ui

import app.colormap.ColorRepository
import app.colormap.ConfigRepository
import app.consent.ConsentSession
import app.feeds.CategoryLoadTask
import app.feeds.LocalFeedSource2
import app.feeds.LocalFeedsSync
import app.feeds.ServiceUrls
import app.feeds.SportCategoryRepository
import app.settings.AppSettings
import app.tracking.AnalyticsTracker
import app.tracking.CachedConsentSource
import app.tracking.ConsentManager
import app.tracking.ConsentSync
import notification.bff.SwitchEnvironmentTask
import notification.bff.TopicRepository

class SettingsChangeListener(@JvmField val settings: MenuFragment, @JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        val menu = this.settings
        when (this.caseIndex) {
            0 -> {
                val envIndex = p1 as Int
                // Selecting the environment that is already stored does nothing. Every refresh
                // below runs only on a real change.
                if ((menu.getPreferenceManager2() as AppSettings).environment() != envIndex) {
                    val propertyEditor = (menu.getPreferenceManager2() as AppSettings).editor().putInt("ENV_TAG", envIndex)
                    propertyEditor.apply()

                    val topics = menu.notificationTopicRepository.value as TopicRepository
                    // environment() is read again after the write instead of reusing envIndex.
                    // Keep this read after apply().
                    val environment = (menu.getPreferenceManager2() as AppSettings).environment()
                    val switchTask = SwitchEnvironmentTask(topics, environment, null)
                    dc.D_2.y(topics.scope, null, null, switchTask, 3)

                    val tracker = (menu.getAnalytics2() as AnalyticsTracker).tracker
                    // The analytics base URL is rebuilt only when a tracker exists. The session id
                    // is read through a second lookup that falls back when it is null.
                    if (tracker != null) {
                        val resolver = menu.urlResolver.value
                        val currentTracker = (menu.getAnalytics2() as AnalyticsTracker).tracker
                        val sessionId = currentTracker?.getSessionId() ?: ""
                        val url = (resolver as ServiceUrls).analyticsUrl(sessionId)
                        tracker.getSession().setBaseUrl(url)
                    }

                    val consentManager = menu.consentManager.value as ConsentManager
                    val client = consentManager.client
                    if (client != null) {
                        // The velrobex address is chosen from the consent manager's own settings.
                        // The consent address further down is chosen from envIndex.
                        val production = (consentManager.settings as AppSettings).isProduction()
                        val target = client.t as U4.e_2
                        if (production) {
                            target.s_3 = "https://api.broadcaster.example/velrobex/"
                        } else {
                            target.s_3 = "https://api.stage.broadcaster.example/velrobex/"
                        }
                        val defaultDispatcher = dc.O_2.a
                        dc.D_2.y(dc.D_2.c(kc.d_2.t), null, null, ConsentSync(client, consentManager, null), 3)
                    }

                    (menu.colorService.value as ColorRepository).refresh()
                    (menu.bffConfigService.value as ConfigRepository).reload()

                    val categories = menu.categoriesRepository.value as SportCategoryRepository
                    val loadTask = CategoryLoadTask(categories, null)
                    dc.D_2.y(categories.scope, null, null, loadTask, 3)

                    val feedReactive = menu.localFeedRepository.value as LocalFeedSource2
                    val dispatcherHolder = dc.O_2.a
                    val ioDispatcher = kc.d_2.t
                    val syncTask = LocalFeedsSync(feedReactive, null)
                    // Only the local-feed sync is given the IO dispatcher explicitly. The other
                    // tasks launch in their own scope with the default arguments.
                    dc.D_2.y(feedReactive.scope, ioDispatcher, null, syncTask, 2)

                    val consentRepository = (menu.consentSource.value as CachedConsentSource).repository
                    val baseUrl: String
                    // Index 0 selects the production consent address. Every other index selects
                    // stage.
                    if (envIndex == 0) {
                        baseUrl = "https://api.broadcaster.example/consent"
                    } else {
                        baseUrl = "https://api.stage.broadcaster.example/consent"
                    }
                    val state = consentRepository.state
                    state.s_3 = ConsentSession.copyWith(state.s_3 as ConsentSession, baseUrl, null, 14)
                }
                return unit
            }

            1 -> {
                val envIndex2 = p1 as Int
                // The player environment is written every time, even when unchanged, and nothing
                // is refreshed afterwards.
                val propertyEditor2 = (menu.getPreferenceManager2() as AppSettings).editor().putInt("PLAYER_ENV_TAG", envIndex2)
                propertyEditor2.apply()
                return unit
            }

            else -> {
                val categories = p1 as List<String>?
                val consentManager = menu.consentManager.value as ConsentManager
                // A null list stays null rather than becoming an empty set. Duplicate categories
                // collapse into one entry.
                val savedSet = if (categories != null) {
                    categories.toSet()
                } else {
                    null
                }
                (consentManager.settings as AppSettings).setSubscriptions(savedSet)
                // Refresh runs after the subscriptions are stored, so it sees the new set.
                consentManager.refresh()
                return unit
            }
        }
    }
}
