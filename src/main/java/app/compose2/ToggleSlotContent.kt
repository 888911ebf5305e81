@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * A bar slot of the scaffold ([ScaffoldContent] mode 2): draws [slot] for the bar that [selector]
 * names (0 the top bar, 1 the bottom bar), whose overlay state [state] keeps. No file tells how a bar
 * sets that state, so the slot is drawn as it is.
 */
class ToggleSlotContent(
    @JvmField val state: ToggleState,
    @JvmField val slot: ComposableLambda,
    @JvmField val selector: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            slot.invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
