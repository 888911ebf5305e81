package notification.bff

import org.kodein.type.TypeReference

/**
 * Type token for [SubscriptionRepository].
 */
class NotificationTopicsType : TypeReference<SubscriptionRepository>()
