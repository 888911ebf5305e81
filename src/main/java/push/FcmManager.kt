package push

import notification.bff.SubscriptionRepository

/**
 * The push (FCM) topic manager; notification.bff.TopicRepository is what the app binds for it.
 */
typealias FcmManager = SubscriptionRepository
