package analytics

/**
 * The consents the user has given, sent with the consent event and used to pick the storage.
 */
data class UserConsents(
    val consentVersion: String,
    val improvedExperienceConsent: Boolean,
    val externalPartnersConsent: Boolean,
    val requiredConsent: Boolean,
) {
    /**
     * The consents as event values, booleans written as "true"/"false".
     */
    fun asMap(): Map<String, String> =
        linkedMapOf(
            "consentVersion" to consentVersion,
            "improvedExperienceConsent" to improvedExperienceConsent.toString(),
            "externalPartnersConsent" to externalPartnersConsent.toString(),
            "requiredConsent" to requiredConsent.toString(),
        )
}
