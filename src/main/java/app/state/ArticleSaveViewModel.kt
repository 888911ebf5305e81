package app.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feeds.SavedArticleStorage

class ArticleSaveViewModel : ViewModel() {
  var repository: SavedArticleStorage? = null
  val events = gc.j_2.b(0, 0, null, 7) // Shared flow to emit events
  val eventFlow = gc.J_2(events)

  fun requestRefresh() { // Emits a null event
    dc.D_2.y(viewModelScope) {
      events.emit(null)
    }
  }

  /**
   * False both when no repository is set and when the URL is not stored.
   */
  suspend fun isArticleSaved(url: String) = repository?.contains(url) == true
}
