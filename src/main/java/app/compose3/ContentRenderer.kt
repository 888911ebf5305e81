/*
 * Composable callable that renders consent steps. For a loaded state it casts the held state to
 * ConsentSteps and shows one step's items with the given padding and action callback. For the
 * empty state it shows ResourceUtils.ContentPreview. kind selects both the step and the list
 * composable used.
 */
package app.compose3

import androidx.compose.foundation.layout.PaddingValues as C0_2
import app.consent3.ConsentAction
import app.consent3.ConsentSteps
import app.state.ContentState
import app.ui3.contentItems
import app.ui3.ItemList
import app.ui3.ResourceUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

// Kind 0 renders the second step's items, any other kind the first step's.
class ContentRenderer(val content: ContentState, val action: (ConsentAction) -> Unit, val kind: Int) {

    @Composable
    operator fun invoke(mods: C0_2) {
        if (kind == 0) {
            when (val c = content) {
                is ContentState.Loaded -> contentItems(
                    items = (c.state as ConsentSteps).step2, contentPadding = mods, onAction = action
                )
                ContentState.Empty -> ResourceUtils.ContentPreview()
            }
        } else {
            // Unlike contentItems, ItemList takes the composer explicitly, changed = 0, and the
            // action cast to an untyped callback.
            when (val c = content) {
                is ContentState.Loaded -> ItemList(
                    items = (c.state as ConsentSteps).step1, paddingValues = mods, onAction = action as (Any?) -> Unit, composer = currentComposer, changed = 0
                )
                ContentState.Empty -> ResourceUtils.ContentPreview()
            }
        }
    }
}
