/*
 * Saves a topic, then subscribes to or unsubscribes from its Firebase topic based on isSubscribed.
 * SyncFirebaseCompleteListener receives the task result along with the repository, callback, topic
 * and command type.
 */
package notification.bff

import com.google.firebase.messaging.FirebaseMessaging

suspend fun TopicRepository.syncFirebaseTopicJob(topic: FirebaseSubscription, callback: (String)-> Unit) {
    // Both branches write to the database before the Firebase call starts.
    if (topic.isSubscribed) {
        db.topicDao().updateTopics(topic)
        syncFirebaseTopic(topic = topic, commandType = 0, callback)
    } else {
        db.topicDao().updateTopics(topic)
        syncFirebaseTopic(topic = topic, commandType = 1, callback)
    }
}

// Command type 0 subscribes to the Firebase topic, 1 unsubscribes from it.
private fun TopicRepository.syncFirebaseTopic(topic: FirebaseSubscription, commandType: Int, callback: (String) -> Unit
) {
    val messaging = FirebaseMessaging.getInstance()
    val task = if (commandType == 0) {
        messaging.subscribeToTopic(topic.firebaseTopicId)
    } else {
        messaging.unsubscribeFromTopic(topic.firebaseTopicId)
    }
    // The listener runs after the task finishes, and this function returns at once.
    task.addOnCompleteListener(SyncFirebaseCompleteListener(this, callback, topic, commandType))
}
