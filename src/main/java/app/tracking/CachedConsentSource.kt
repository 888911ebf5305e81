package app.tracking

import app.consent2.ConsentRepository
import app.settings.AppSettings
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The consent state cached in the app's settings under "CACHED_CONSENT_STATE", and the consent
 * repository with the consent form and the consent stored with it.
 */
class CachedConsentSource(
    private val preferenceManager: AppSettings,
    val consentRepository: ConsentRepository,
) : ConsentManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val settings: AppSettings
        get() = preferenceManager

    val repository: ConsentRepository
        get() = consentRepository

    /** Null when nothing is stored or the stored text doesn't decode. */
    override fun getCachedConsentState(): CachedConsentState? = runCatching {
        preferenceManager.json.decodeFromString(
            CachedConsentState.serializer(),
            preferenceManager.getPreferences().getString("CACHED_CONSENT_STATE", null)!!,
        )
    }.getOrNull()

    /** The cached consent JSON, URL-encoded for the web pages that read it; null before any. */
    val encodedCachedConsent: String?
        get() = preferenceManager.getPreferences().getString("CACHED_CONSENT_STATE", null)
            ?.let { URLEncoder.encode(it, "UTF-8") }

    /** Fetches the consent form again, dropping the stored consent, without waiting. */
    fun refresh() {
        scope.launch { consentRepository.refreshConsentState() }
    }
}

/** The consent manager's implementation is the cached consent source. */
typealias ConsentManagerImpl = CachedConsentSource
