/*
 * Emits the captured interaction into the owner as a suspending coroutine block, so the emission
 * can wait instead of being dropped.
 */
package app.content

import androidx.compose.foundation.interaction.MutableInteractionSource as BorderSpec
import androidx.compose.foundation.interaction.Interaction as ScrollItem
import kotlinx.coroutines.CoroutineScope

class SuspendActionRunner(
    private val owner: BorderSpec,
    private val item: ScrollItem,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.emit(item)
    }
}
