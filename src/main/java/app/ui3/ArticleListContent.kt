package app.ui3

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.colormap.ColorProvider
import app.history.HistoryViewModel
import app.selection.SelectionHandler
import app.theme.ThemeState
import history.HistoryArticle

/**
 * The history list's content, which [drawArticleList] draws on its surface: under a heading for
 * each day ([categories], the latest first; the first commit's `HistoryHeader`) the articles read
 * that day, one first-commit row each ([drawArticleRow]: the time read, the title, the image),
 * whose tap hands the article's id (its path) to [onArticleClick]. The first commit's
 * [SelectionHandler] kind 4 draws them from the days' articles grouped under their headings.
 * Not in the first commit, written from that call; [themeState], [viewModel] and [searchQuery]
 * are handed in, but no file of the first commit tells what the list does with them (it has no
 * search field).
 */
@Composable
fun ArticleListContent(
    colorService: ColorProvider,
    themeState: ThemeState,
    ctx: Context,
    viewModel: HistoryViewModel,
    onArticleClick: (String) -> Unit,
    articles: State<List<HistoryArticle>>,
    searchQuery: MutableState<String>,
    categories: State<List<Long>>,
) {
    // SelectionHandler's kind 4 draws a header for each key of the map, in its order, then the
    // key's rows.
    val grouped = LinkedHashMap<String, List<HistoryArticle>>()
    for (day in categories.value) {
        grouped[DateUtils.formatDateTime(ctx, day, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE)] =
            articles.value.filter { HistoryViewModel.readDay(it.readDate) == day }
    }
    LazyColumn(Modifier.fillMaxSize()) {
        SelectionHandler(grouped, colorService, onArticleClick, 4).invoke(this)
    }
}

/**
 * A colour of the colour map as a Compose colour, as the history and saved articles' lists use it
 * (ResourceHelpers.lookupLongColor gives the same colour as its raw 64-bit value).
 */
fun lookupLongColor(name: String, colorService: ColorProvider): Color =
    Color(ResourceHelpers.lookupLongColor(name, colorService).toULong())
