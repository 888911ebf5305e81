package api

import notification.bff.NotificationTopicRepository

/** The backend's notification API, as the push service names [NotificationTopicRepository]. */
typealias NotificationBffApi = NotificationTopicRepository
