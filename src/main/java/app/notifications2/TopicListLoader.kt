/*
 * Copies the result of a suspending group source into a Compose state. If the source throws, the
 * state stays unchanged.
 */
package app.notifications2

import androidx.compose.runtime.MutableState
import notification.bff.BffNotificationGroup

class TopicListLoader(
    private val source: suspend () -> List<BffNotificationGroup>,
    private val target: MutableState<List<BffNotificationGroup>>,
) {
    suspend fun load() {
        target.value = source()
    }
}
