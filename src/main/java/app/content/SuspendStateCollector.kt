/*
 * Suspends to emit the captured interaction into the owner when launched; it does the same as
 * `SuspendActionRunner`.
 */
package app.content

import androidx.compose.foundation.interaction.MutableInteractionSource as BorderSpec
import androidx.compose.foundation.interaction.Interaction as ScrollSnapshot
import kotlinx.coroutines.CoroutineScope

class SuspendStateCollector(
    private val owner: BorderSpec,
    private val item: ScrollSnapshot,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.emit(item)
    }
}
