package app.tracking

import app.settings.AppSettings

/**
 * The consent state cached in the app's settings under "CACHED_CONSENT_STATE".
 */
class CachedConsentSource(private val preferenceManager: AppSettings) : ConsentManager {
    /** Null when nothing is stored or the stored text doesn't decode. */
    override fun getCachedConsentState(): CachedConsentState? = runCatching {
        preferenceManager.json.decodeFromString(
            CachedConsentState.serializer(),
            preferenceManager.getPreferences().getString("CACHED_CONSENT_STATE", null)!!,
        )
    }.getOrNull()
}
