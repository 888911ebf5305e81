/*
 * Builds a FirebaseSubscription for each auto-subscribe topic in the request-type-0 sections and
 * passes each one to updateTopic with an empty callback.
 */
package notification.bff

suspend fun TopicRepository.autoSubscribeTopics() {
    val sections = notificationTopicRepository.loadSections(0)?.sections
    // A null response or an empty section list sends no updates.
    if (!sections.isNullOrEmpty()) {
        val autoSubscribeTopics = sections.flatMap { group -> group.topics.filter { topic -> topic.autoSubscribe } }
        autoSubscribeTopics.map { topic ->
            FirebaseSubscription(
                topic.firebaseTopic,
                topic.displayName,
                0,
                topic.id,
                true
            )
        }.forEach { subscription ->
            updateTopic(subscription) { }
        }
    }
}
