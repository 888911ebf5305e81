package contact

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.colormap.ColorProvider
import components.InfoMessage

/**
 * The only item of a searched list that found nothing (SelectionHandler's kind 5): the search's
 * "no results" message (as SearchEmptyMessage, which scrolls and so can't be a lazy item). [kind]
 * is kept as the call site passes it.
 */
class ListItemLambda(val colorService: ColorProvider, val kind: Int) :
    Function3<LazyItemScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (@Composable {
            InfoMessage(colorService, "Inga träffar", "Din sökning gav inga träffar.", 0, "divider", null)
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
