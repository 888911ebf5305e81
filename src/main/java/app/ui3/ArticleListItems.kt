package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.articles.ui.ArticleListViewModel
import app.colormap.ColorProvider

/** The article list screen's list (ArticleListScreen's call): a row per article of [state], a click handing it on. */
@Composable
fun ArticleListItems(
    colorService: ColorProvider,
    listState: LazyListState,
    state: State<List<IDeviceText>>,
    onArticleClick: (IDeviceText) -> Unit,
    viewModel: ArticleListViewModel,
) {
    LazyColumn(state = listState) {
        items(state.value) { article -> Box(Modifier.fillMaxWidth().clickable { onArticleClick(article) }) }
    }
}
