package app.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.content.SwitchLambda
import app.theme.ThemeState
import app.ui3.drawArticleList

/**
 * The history list (HistoryFragment's content, not in the first commit): the first commit's list,
 * app.ui3.ArticleList.drawArticleList, with the fragment's view model and colours, and as its
 * article click the history's SwitchLambda 8 (opens the article's page), which
 * app.player.ui.ComposeContentLambda's case 1 hands it too.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun HistoryFragment.mainSetting() {
    val onArticleClick = remember(this) { SwitchLambda(8, this) as (String) -> Unit }
    drawArticleList(viewModel, remember { ThemeState() }, colorService, onArticleClick)
}
