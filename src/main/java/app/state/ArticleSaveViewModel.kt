package app.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feeds.SavedArticleStorage
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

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
}
