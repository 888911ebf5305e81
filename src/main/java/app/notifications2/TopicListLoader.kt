package app.notifications2

import k0.a0_2
import notification.bff.BffNotificationTopic

class TopicListLoader(
    private val source: suspend () -> List<BffNotificationTopic>,
    private val target: a0_2<List<BffNotificationTopic>>,
) {
    /**
     * Overwrites the target with the source's result; source exceptions reach the caller.
     */
    suspend fun load() {
        target.value = source()
    }
}
