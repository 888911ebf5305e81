package events

import analytics.UserConsents

/**
 * Where an event comes from: the client (its id), the product and view, and the consents.
 */
data class EventContext(
    val clientId: String,
    val productFamily: String?,
    val productName: String?,
    val productVersion: String?,
    val platform: String,
    val viewId: String?,
    val viewType: String?,
    val consents: UserConsents,
)
