/*
 * Stores the topic with isSubscribed set to the opposite of the source's enabled state.
 */
package notification.bff

import notification.EnabledSource

suspend fun TopicRepository.unsubscribeTopicJob(topic: FirebaseSubscription, source: EnabledSource) {
    db.topicDao().updateTopics(topic.copy(isSubscribed = !source.isEnabled()))
}
