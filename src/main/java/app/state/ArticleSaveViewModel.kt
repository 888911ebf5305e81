package app.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feeds.SavedArticleStorage
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodels.Clickable

class ArticleSaveViewModel : ViewModel() {
  var repository: SavedArticleStorage? = null
  val events = kotlinx.coroutines.flow.MutableSharedFlow<Any?>() // Shared flow to emit events
  val eventFlow = events.asSharedFlow()

  fun requestRefresh() { // Emits a null event
    viewModelScope.launch {
      events.emit(null)
    }
  }

  /**
   * False both when no repository is set and when the URL is not stored.
   */
  suspend fun isArticleSaved(url: String) = repository?.contains(url) == true

  /**
   * Hands [onStateChanged] whether [clickable]'s article is saved, now and again after each event
   * (a save or a removal refreshes), until the caller's coroutine is cancelled.
   */
  suspend fun observeSaved(clickable: Clickable, onStateChanged: (Boolean) -> Unit) {
    val articleId = LinkHandler.articleIdFromUrl(clickable.url)
    onStateChanged(isArticleSaved(articleId))
    eventFlow.collect { onStateChanged(isArticleSaved(articleId)) }
  }
}
