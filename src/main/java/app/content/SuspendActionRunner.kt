package app.content

import app.interaction.BorderSpec
import app.interaction.ScrollItem
import kotlinx.coroutines.CoroutineScope

class SuspendActionRunner(
    private val owner: BorderSpec,
    private val item: ScrollItem,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Emits the item, suspending until the owner accepts it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.emit(item)
    }
}
