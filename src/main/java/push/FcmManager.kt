package push

/**
 * The push (FCM) topic manager; notification.bff.TopicRepository is what the app binds for it.
 */
interface FcmManager
