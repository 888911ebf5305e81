package app.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.themeColor
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity

/**
 * The history list (HistoryFragment's content): the articles read within 30 days, the latest first,
 * one row each with its title; a tap opens the article's page. Own code standing in for the first
 * commit's list (app.ui3.ArticleList.drawArticleList, which app.player.ui.ComposeContentLambda's
 * case 1 calls): both are left out, the one for obfuscated library calls, the other as a catch-all.
 */
@Composable
fun HistoryFragment.mainSetting() {
    val articles by viewModel.uiState.collectAsState()
    LazyColumn(Modifier.fillMaxSize().background(themeColor("surfacePrimary", colorService))) {
        items(articles, key = { it.articleId }) { article ->
            Text(
                article.title,
                Modifier.fillMaxWidth()
                    .clickable { ContentActivity.start(requireContext(), article.path, Referrer("app://history"), "history") }
                    .padding(16.dp),
                color = themeColor("textPrimary", colorService),
                fontSize = 18.sp,
            )
            HorizontalDivider(color = themeColor("divider", colorService))
        }
    }
}
