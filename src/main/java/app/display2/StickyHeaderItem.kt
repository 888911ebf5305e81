package app.display2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.consent3.HeadingElement
import app.serialization.ItemContent
import consent.ConsentHeading

class StickyHeaderItem(
    val state: HeadingElement,
    val content: ItemContent,
    val reverseLayout: Boolean,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        stickyHeader: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Only recompose the heading when inputs changed or skipping is not allowed
        if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
            // Passing 0 gives no change flags, so the heading checks its own parameters.
            ConsentHeading(
                state = state,
                content = content,
                reverseLayout = reverseLayout,
                composer = composer,
                changed = 0,
            )
        } else {
            // Skipping must still advance the composer past this group, or the slot table falls
            // out of step with the next item.
            composer.skipToGroupEnd()
        }
    }
}
