package consent

/**
 * The consent settings: their version and the categories accepted.
 */
data class ConsentSettings(
    val version: Int,
    val accepted: Set<ConsentCategory>,
)

/**
 * The user's current consent choice.
 */
data class ConsentState(val settings: ConsentSettings) {
    fun hasConsent(category: ConsentCategory): Boolean = category in settings.accepted
}
