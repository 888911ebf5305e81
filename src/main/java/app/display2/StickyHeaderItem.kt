// shouldExecute is Compose runtime's internal skip check, as the compiler emits it.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.display2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.consent3.HeadingElement
import androidx.compose.ui.text.TextStyle as ItemContent
import consent.ConsentScreens.ConsentHeading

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
            (@Composable {
            ConsentHeading(
                heading = state,
                style = content,
                highlighted = reverseLayout,
            ) } as (Composer, Int) -> Unit)(composer, 0)
        } else {
            // Skipping must still advance the composer past this group, or the slot table falls
            // out of step with the next item.
            composer.skipToGroupEnd()
        }
    }
}
