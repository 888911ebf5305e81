package app.articles.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.articles.model.ArticleItem
import app.feeds.SavedArticleStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The saved articles screen's view model (SavedArticlesFragment): the saved [articles], the latest
 * saved first, as the storage lists them; a removed one is deleted from the storage.
 */
class ArticleDetailStringTokenShadow(application: Application) : AndroidViewModel(application) {
    private val storage: SavedArticleStorage = (application as DIAware).di.direct.instance()

    val articles = MutableStateFlow<List<ArticleItem>>(emptyList())

    init {
        viewModelScope.launch { articles.value = storage.getAll() }
    }

    /** Deletes [article] from the saved articles and lists the rest. */
    fun removeArticle(article: ArticleItem) {
        articles.value = articles.value - article
        viewModelScope.launch { storage.deleteFeed(article.path) }
    }

    /** Empties the list when the screen goes. */
    fun clear() {
        articles.value = emptyList()
    }
}
