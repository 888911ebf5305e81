/*
 * Stores the topic with isSubscribed taken from whether the source is enabled.
 */
package notification.bff

import notification.EnabledSource

suspend fun TopicRepository.subscribeTopicJob(topic: FirebaseSubscription, source: EnabledSource) {
    db.topicDao().updateTopics(topic.copy(isSubscribed = source.isEnabled()))
}
