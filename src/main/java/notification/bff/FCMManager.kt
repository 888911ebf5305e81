package notification.bff

/** The push topic manager under the names the notification settings use: [SubscriptionRepository], */
typealias IFCMManager = SubscriptionRepository

/** and its implementation, [TopicRepository]. */
typealias FCMManager = TopicRepository

/** The manager under which app/notifications' copy of the settings finds a section (its findTopic). */
typealias TopicManager = SubscriptionRepository

/** [TopicRepository] as the settings' toggles (app/ui/MetaBuilder's kinds 21, 23) name it. */
typealias TopicRepositoryImpl = TopicRepository

/** A topic's subscription row, [FirebaseSubscription], as the settings' toggles name it. */
typealias TopicSubscription = FirebaseSubscription
