package app.publishers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.colormap.BffItem
import app.colormap.ColorProvider
import app.ui3.themeColor
import components.SearchField

/**
 * The search field at the top of the publishers' list (SelectionHandler's kind 5): it shows and
 * edits [query], which the list is filtered by. [kind] is kept as the call site passes it.
 */
class SearchFieldLambda(val colorService: ColorProvider, val query: MutableState<*>, val kind: Int) :
    Function3<LazyItemScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val text = query as MutableState<String>
        (@Composable {
            SearchField(text.value, { text.value = it }, colorService, false, Modifier.fillMaxWidth())
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}

/**
 * The content lambda of a group of the publishers' list (SelectionHandler's kind 5): the publisher
 * at the index, its title and, when it has one, its description. [kind] is kept as the call site
 * passes it.
 */
class PublishersListLambda(val kind: Int, val items: List<*>, val colorService: ColorProvider) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val publisher = items[index] as BffItem
        (@Composable {
            ListItem(
                headlineContent = { Text(publisher.title, color = themeColor("textPrimary", colorService)) },
                supportingContent = publisher.description?.let { { Text(it, color = themeColor("textSecondary", colorService)) } },
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
