/*
 * Loads the content for a ContentIdentifier and publishes the result as a ContentUiState in
 * uiState, while loading tracks progress. load resolves the path and sends absolute http paths
 * straight to a web view. Otherwise it fetches the path without its query on the IO dispatcher. A
 * response with no fallback URL and some items becomes a Success list, and any other response or a
 * failure becomes a Webview with the original query added again. retry resets to ReadyState and
 * repeats load with the last identifier.
 */
package app.state

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import app.content2.ContentSource
import app.feeds.ContentService2
import app.listing.ListEntry
import app.settings.PreferenceManager
import unnamed.UrlHelper
import viewmodels.ContentIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.compose.runtime.mutableStateOf

class ContentViewModel(
  val contentRepository: ContentService2,
  val preferenceManager: PreferenceManager,
  val source: ContentSource?,
) : ViewModel() {
  /**
   * This is the view model's own scope, cancelled only in onCleared. SupervisorJob keeps one
   * failed launch from cancelling later loads.
   */
  val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

  val loading = mutableStateOf(false)
  val uiState = MutableStateFlow(ReadyState as ContentUiState)

  var contentIdentifier: ContentIdentifier? = null
  var overrideTitle: String? = null
  var pending = false

  val content get() = when (val args = uiState.value) {
    is Success -> args.response
    is Webview -> args.response
    else -> null
  }

  val title get() = overrideTitle.takeIf { !it.isNullOrEmpty() } ?: content?.metadata?.shareUrl

  fun load(
    contentIdentifier: ContentIdentifier
  ) {
    this.contentIdentifier = contentIdentifier
    val preferences = preferenceManager
    // A LOCAL source needs a stored local region. Without one the screen shows EmptyState and
    // nothing is fetched.
    if (source == ContentSource.LOCAL && preferences.getLocalRegionAsString() == null) {
      uiState.value = EmptyState
      return
    }
    loading.value = true
    val original = contentIdentifier.path
    val articlePath = UrlHelper.resolvePath(original)
    if (articlePath.startsWith("http")) {
      uiState.value = Webview(articlePath, null)
      loading.value = false
      return
    }
    val filename = UrlHelper.absoluteUrl(original, preferences.getBaseUrl())
    val queryString = UrlHelper.toUrlOrNull(UrlHelper.absoluteUrl(articlePath, preferences.getBaseUrl()))
      ?.let {
        try {
          with(Uri.parse(it)) {
            // Collects the query parameters into a map, e.g. a?x=1&y=2 gives {x=1, y=2}. A parse
            // failure leaves queryString null.
            queryParameterNames.fold(
              mutableMapOf<String, String>()
            ) { acc, key ->
              val value = getQueryParameter(key)
              if (value != null) {
                acc.set(key, value)
              }
              acc
            }
          }
        } catch (e: Throwable) {
          Log.w("ContentViewModel", e)
          null
        }
      }
    // The fetch uses the path with its query removed. If parsing fails, the raw articlePath is
    // used unchanged.
    val path = try {
      with(Uri.parse(articlePath)) {
        buildUpon().clearQuery().build().toString()
      }
    } catch (e: Throwable) {
      Log.w("ContentViewModel", e)
      articlePath
    }
    scope.launch(Dispatchers.IO) {
      try {
        val response = contentRepository.fetchContent(path) ?: throw Error("Response is null")
        val title = response.fallbackUrl
        val entries = response.items
        // Only an empty fallbackUrl together with at least one item gives a native list. Any other
        // response is shown in a web view.
        if (title.isNullOrEmpty() && !entries.isNullOrEmpty()) {
          val items = entries.map {
            ListEntry(it)
          }
          uiState.value = Success(response, items, response.metadata, response.appearance)
        } else {
          // A whitespace-only fallbackUrl also falls back to the absolute form of the original
          // path.
          val link = if (title.isBlank()) filename else title
          val url = UrlHelper.appendQueryParameters(link, queryString)
          uiState.value = Webview(url, response)
        }
      } catch (e: Throwable) {
        e.printStackTrace()
        // Any failure, including a null response, still shows the original page with its query in
        // a web view.
        val url = UrlHelper.appendQueryParameters(filename, queryString)
        uiState.value = Webview(url, null)
      } finally {
        // loading is reset in finally so it clears on success and on failure alike.
        loading.value = false
      }
    }
  }

  fun retry() {
    uiState.value = ReadyState
    contentIdentifier?.let(::load)
  }

  override fun onCleared() = scope.cancel()
}
