package app.articles.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import app.colormap.ColorProvider
import app.ui.SavedArticleRow
import org.kodein.di.direct
import org.kodein.di.instance
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity

/**
 * The saved articles screen's list (SavedArticlesFragment): its view model's articles, the latest
 * saved first, one [SavedArticleRow] under a divider each; a tap opens the article's page, a swipe
 * from the end removes it. Own code standing in for the rows of the first commit's lazy list,
 * app.articles.ui.OptionListItemContent (mode 0), which stays out: its other modes draw the player's
 * text size and speed options, whose classes the first commit doesn't hold.
 */
@Composable
fun SavedScreenContent(fragment: SavedArticlesFragment) {
    // The fragment's own store and the default key: the instance that the fragment holds.
    val viewModel = remember { ViewModelProvider(fragment)[ArticleDetailStringTokenShadow::class.java] }
    val colorService = remember { fragment.di.direct.instance<ColorProvider>() }
    val articles by viewModel.articles.collectAsState()
    LazyColumn(Modifier.fillMaxSize().background(Color(colorService.getColor("surfacePrimary", null)))) {
        items(articles, key = { it.path }) { article ->
            SavedArticleRow(
                article,
                { ContentActivity.start(fragment.requireContext(), article.path, Referrer("app://saved"), "saved") },
                { viewModel.removeArticle(article) },
                colorService,
            )
            HorizontalDivider(color = Color(colorService.getColor("divider", null)))
        }
    }
}
