package notification

import notification.bff.SubscriptionRepository

/** The push topic store, as the app start names [SubscriptionRepository]. */
typealias TopicStore = SubscriptionRepository
