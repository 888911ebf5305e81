package app.articles.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import app.colormap.ColorProvider
import app.articles.model.ArticleItem
import org.kodein.di.direct
import org.kodein.di.instance
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity

/**
 * The saved articles screen's list (SavedArticlesFragment): its view model's articles, the latest
 * saved first, each row drawn by the first commit's [OptionListItemContent] (mode 0: a
 * SavedArticleRow under a divider); a tap opens the article's page, a swipe from the end removes
 * it. Own code standing in for the list that app/io/MultiCaseLambda's kind 2 builds (left out).
 */
@Composable
fun SavedScreenContent(fragment: SavedArticlesFragment) {
    // The fragment's own store and the default key: the instance that the fragment holds.
    val viewModel = remember { ViewModelProvider(fragment)[ArticleDetailStringTokenShadow::class.java] }
    val colorService = remember { fragment.di.direct.instance<ColorProvider>() }
    val articles by viewModel.articles.collectAsState()
    val open: (ArticleItem) -> Unit = { article ->
        ContentActivity.start(fragment.requireContext(), article.path, Referrer("app://saved"), "saved")
    }
    LazyColumn(Modifier.fillMaxSize().background(Color(colorService.getColor("surfacePrimary", null)))) {
        val rows = OptionListItemContent(articles, open, viewModel, colorService)
        items(articles.size, { articles[it].path }) { index -> rows(this, index, currentComposer, 0) }
    }
}
