package app.content

import app.interaction.BorderSpec
import app.interaction.ScrollSnapshot
import kotlinx.coroutines.CoroutineScope

class SuspendStateCollector(
    private val owner: BorderSpec,
    private val item: ScrollSnapshot,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Emits the snapshot, suspending until the owner accepts it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.emit(item)
    }
}
