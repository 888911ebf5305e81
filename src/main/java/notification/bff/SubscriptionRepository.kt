package notification.bff

/**
 * The push topics the user can follow, and their subscriptions.
 */
interface SubscriptionRepository {
    /** The notification group of [env] whose name is [topicId], or null. */
    suspend fun findTopic(env: Int, topicId: String): BffNotificationGroup?

    /** Stores [topic] and subscribes or unsubscribes it with Firebase; [onResult] gets the outcome. */
    fun updateTopic(topic: FirebaseSubscription, onResult: (Result<Boolean>) -> Unit)
}
