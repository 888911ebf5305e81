package app.feed.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Layouts of composable slots (in no file of the first commit; written from the restart call in
 * app.ui.MetaBuilder's kind 6).
 */
object SlotLayouts {
    /**
     * Draws [first] and then [second] into the caller's layout, each slot as it is. [changed] is the
     * composer's change flags for the two slots.
     */
    @JvmStatic
    fun DualSlot(first: ComposableLambda, second: ComposableLambda, composer: Composer, changed: Int) {
        (@Composable {
            first.invoke(currentComposer, 0)
            second.invoke(currentComposer, 0)
        } as (Composer, Int) -> Unit)(composer, changed)
    }
}
