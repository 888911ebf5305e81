package support

import notification.TopicStore
import notification.bff.FirebaseSubscription

/** Topic updates whose outcome the caller doesn't wait for. */
object TopicHelper {
    fun addTopic(store: TopicStore, subscription: FirebaseSubscription) = store.updateTopic(subscription) { }
}
