@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package notification.bff

import org.kodein.type.TypeReference

/**
 * Type token for [SubscriptionRepository].
 */
class NotificationTopicsType : TypeReference<SubscriptionRepository>()
