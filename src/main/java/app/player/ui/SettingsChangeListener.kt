/*
 * Applies a setting received as p1 to the bound MenuFragment, with the case chosen by caseIndex.
 * Case 0 switches the environment: it stores ENV_TAG, then repoints or reloads each dependent
 * service in turn. Case 1 only stores PLAYER_ENV_TAG. Any other index replaces the velrobex
 * overrides and refreshes. Each case returns Unit.
 */
package app.player.ui

import api.model.VelrobexOverride
import app.colormap.ColorRepository
import app.colormap.ConfigRepository
import app.feeds.ServiceUrls
import app.session4.SessionManager
import app.settings.AppSettings
import app.tracking.AnalyticsTracker
import kotlinx.coroutines.launch
import notification.bff.TopicRepository
import notification.bff.saveNotificationSections
import org.kodein.di.direct
import org.kodein.di.instance
import statistics.Abisko

class SettingsChangeListener(@JvmField val settings: MenuFragment, @JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        val menu = this.settings
        when (this.caseIndex) {
            0 -> {
                val envIndex = p1 as Int
                // Choosing the environment that is already stored does nothing at all. A p1 that
                // is not an Int fails the cast with a ClassCastException before this check.
                if (menu.preferenceManager.getEnvTag() != envIndex) {
                    val propertyEditor = menu.preferenceManager.openEditor().putInt("ENV_TAG", envIndex)
                    propertyEditor.apply()

                    val topics = menu.notificationTopicRepository as TopicRepository
                    // getEnvTag() is read again after the write instead of reusing envIndex.
                    // Keep this read after apply().
                    val environment = menu.preferenceManager.getEnvTag()
                    // The new environment's notification sections are fetched, as at the app's start.
                    topics.scope.launch { topics.saveNotificationSections(environment) }

                    val tracker = (menu.analytics as AnalyticsTracker).tracker
                    // When no tracker exists, the analytics address is left unchanged. The tracker
                    // is read a second time for the session id, and an empty string is used when
                    // that read is null.
                    if (tracker != null) {
                        val resolver = menu.urlResolver
                        val currentTracker = (menu.analytics as AnalyticsTracker).tracker
                        val sessionId = currentTracker?.getSessionId() ?: ""
                        val url = (resolver as ServiceUrls).analyticsUrl(sessionId)
                        tracker.getClient().setBaseUrl(url)
                    }

                    val consentManager = menu.velrobex as Abisko
                    val client = consentManager.client
                    if (client != null) {
                        // The velrobex address is chosen from the experiments service's own settings.
                        // The consent address further down is chosen from envIndex.
                        val production = consentManager.settings.isEnvTagDefault()
                        if (production) {
                            client.baseUrl = "https://api.broadcaster.example/velrobex/"
                        } else {
                            client.baseUrl = "https://api.stage.broadcaster.example/velrobex/"
                        }
                        // refresh() runs only when a client exists, and only after its base
                        // address has been reassigned.
                        consentManager.refresh()
                    }

                    (menu.colorService as ColorRepository).update()
                    (menu.bffConfigService as ConfigRepository).reload()

                    // These two updates run after the color and config reloads and before the
                    // consent address is set.
                    menu.categoriesRepository.update()
                    menu.localFeedRepository.update()

                    val baseUrl: String
                    // Only envIndex 0 selects the first consent address. Every other index,
                    // including negative ones, selects the second.
                    if (envIndex == 0) {
                        baseUrl = "https://api.broadcaster.example/consent"
                    } else {
                        baseUrl = "https://api.stage.broadcaster.example/consent"
                    }
                    // The SessionManager is fetched from the fragment's Kodein container at this
                    // point, not held in a field.
                    menu.direct.instance<SessionManager>().baseUrl = baseUrl
                }
                return unit
            }

            1 -> {
                val envIndex2 = p1 as Int
                // Case 1 writes without comparing against the stored value and reloads no
                // services.
                val propertyEditor2 = menu.preferenceManager.openEditor().putInt("PLAYER_ENV_TAG", envIndex2)
                propertyEditor2.apply()
                return unit
            }

            else -> {
                // A null list passes null straight to setVelrobexOverrides. toSet drops
                // duplicates, so [a, a, b] is stored as {a, b}.
                val categories = p1 as List<VelrobexOverride>?
                val consentManager = menu.velrobex as Abisko
                val savedSet = if (categories != null) {
                    categories.toSet()
                } else {
                    null
                }
                consentManager.settings.setVelrobexOverrides(savedSet)
                // refresh() follows the write so that the new overrides are applied.
                consentManager.refresh()
                return unit
            }
        }
    }
}
