/*
 * Holds the search tab's state as a StateFlow and fills it from the repository's callbacks.
 * search, load and clearSearch each bump a generation counter, so a callback is applied only while
 * no newer call has started. load gives start content and falls back to Idle when it is empty or
 * fails, whereas search shows Empty or Failure.
 */
package search

import androidx.lifecycle.ViewModel
import items.TeaserItem
import kotlinx.coroutines.flow.MutableStateFlow
import app.feeds.SearchRepository
import se.norsazo.svti.android.nyhetsapp.v2.presenter.Empty
import se.norsazo.svti.android.nyhetsapp.v2.presenter.Failure
import se.norsazo.svti.android.nyhetsapp.v2.presenter.Idle
import se.norsazo.svti.android.nyhetsapp.v2.presenter.Loading
import se.norsazo.svti.android.nyhetsapp.v2.presenter.PresenterState
import se.norsazo.svti.android.nyhetsapp.v2.presenter.Success

class SearchViewModel(val searchRepository: SearchRepository) : ViewModel() {

  var lastQuery: String? = null

  val state = MutableStateFlow<PresenterState>(Idle)

  private var searchGeneration = 0

  fun search(query: String) {
    // For example, search("a") takes generation 1 and search("ab") takes 2. If the answer for "a"
    // arrives last, 1 ≠ 2 and it is dropped.
    val generation = ++searchGeneration
    // Still counted as a new generation, so a pending answer for the previous text cannot
    // overwrite Idle. lastQuery keeps its old value.
    if (query.isEmpty()) {
      state.value = Idle
      return
    }
    // A refresh from the fragment repeats this text.
    lastQuery = query
    state.value = Loading
    searchRepository.search(
      query,
      onSuccess = success@{ response ->
        if (generation != searchGeneration) return@success
        if (response.items.isEmpty()) {
          state.value = Empty
        } else {
          state.value = Success(response, response.items.map { TeaserItem(it) }, response.title, response.id)
        }
      },
      onError = error@{
        if (generation != searchGeneration) return@error
        state.value = Failure
      },
    )
  }

  fun load() {
    // Cleared so that a later refresh reloads the start content instead of repeating an old
    // search.
    lastQuery = null
    val generation = ++searchGeneration
    state.value = Loading
    searchRepository.load(
      onSuccess = success@{ response ->
        if (generation != searchGeneration) return@success
        if (response.items.isEmpty()) {
          state.value = Idle
        } else {
          state.value = Success(response, response.items.map { TeaserItem(it) }, response.title, response.id)
        }
      },
      onError = error@{
        if (generation != searchGeneration) return@error
        state.value = Idle
      },
    )
  }

  /** Drops the results of a blank query: the screen shows its start message again. */
  fun clearSearch() {
    // Bumped so that answers already in flight are ignored.
    searchGeneration++
    state.value = Idle
  }
}
