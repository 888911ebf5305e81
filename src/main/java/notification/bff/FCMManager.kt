package notification.bff

/** The push topic manager under the names the notification settings use: [SubscriptionRepository], */
typealias IFCMManager = SubscriptionRepository

/** and its implementation, [TopicRepository]. */
typealias FCMManager = TopicRepository
