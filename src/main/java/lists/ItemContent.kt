package lists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.colormap.ColorProvider
import app.ui3.drawArticleRow
import history.HistoryArticle

/**
 * The content lambda of a lazy list's items (SelectionHandler's kind 4, the history list): the
 * article read at the index, as a history row whose tap hands its id to [onArticleClick]. [kind]
 * is kept as the call site passes it.
 */
class ItemContent(
    val items: List<*>,
    val onArticleClick: (Any?) -> Any?,
    val colorService: ColorProvider,
    val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val article = items[index] as HistoryArticle
        (@Composable {
            drawArticleRow(article, onArticleClick as (String) -> Unit, colorService)
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
