package notification.bff

/**
 * The BFF's notification sections, as the app's DI token names [NotificationTopicRepository]
 * (TopicRepository's second constructor argument).
 */
typealias NotificationBffRepository = NotificationTopicRepository
