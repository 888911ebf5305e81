package notification.bff

/** The push topic manager under the names the notification settings use: [SubscriptionRepository], */
typealias IFCMManager = SubscriptionRepository

/** (app/notifications' copy of the settings finds a section with its findTopic) */
typealias TopicManager = SubscriptionRepository

/** and its implementation, [TopicRepository]. */
typealias FCMManager = TopicRepository
