package app.tracking

import kotlinx.serialization.Serializable

/**
 * The consent choices last saved, kept in the settings as JSON under CACHED_CONSENT_STATE so the
 * tracker can start before the consent service answers.
 */
@Serializable
data class CachedConsentState(
    val consentVersion: Int,
    val improvedExperienceConsent: Boolean,
    val externalPartnersConsent: Boolean,
    val requiredConsent: Boolean,
)
