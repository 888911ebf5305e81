package app.effects

import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The consent list's effect (app/ui/MetaBuilder's kind 8 runs it each time the list's elements
 * change): a new set of elements is shown from its first item.
 */
class ListScrollEffect(
    private val listState: LazyListState,
    // The compiled lambda's continuation slot; the effect is made without one.
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.scrollToItem(0)
    }
}
