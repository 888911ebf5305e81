/*
 * Discards the cached consent state, then asks the consent repository to refresh it, so no earlier
 * cached value is left when the refresh starts.
 */
package app.player.ui

import app.settings.AppSettings
import app.tracking.ConsentManagerImpl
import kotlinx.coroutines.CoroutineScope

class ProviderRefreshCoroutine(
    private val viewModel: MenuFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val consent = viewModel.consentManager
        val appSettings = consent.settings
        appSettings.setCachedConsentState(null)
        consent.repository.refreshConsentState()
    }
}
