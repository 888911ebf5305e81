package app.state

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.content2.ContentSource
import app.feeds.ContentService2
import app.listing.ListEntry
import app.settings.PreferenceManager
import unnamed.UrlHelper
import viewmodels.ContentIdentifier

class ContentViewModel(
  val contentRepository: ContentService2,
  val preferenceManager: PreferenceManager,
  val source: ContentSource?,
) : ViewModel() {
  val scope = dc.D_2.c(ae.j0_2.g(dc.D_2.e(), ic.m_2.a.w))

  init {
    ad.m_2.a0()
  }

  val loading = k0.s_2.y(false)
  val uiState = gc.j_2.c(ReadyState as ContentUiState)

  var contentIdentifier: ContentIdentifier? = null
  var overrideTitle: String? = null
  var pending = false

  val content get() = when (val args = uiState.value) {
    is Success -> args.response
    is Webview -> args.response
    else -> null
  }

  /**
   * A null or empty override falls back to the share URL from the content style, not to the
   * response name.
   */
  val title get() = overrideTitle.takeIf { !it.isNullOrEmpty() } ?: content?.style?.shareUrl

  fun load(
    contentIdentifier: ContentIdentifier
  ) {
    this.contentIdentifier = contentIdentifier
    val preferences = preferenceManager
    // Local content needs a region. Without one the empty state is shown and nothing is fetched.
    if (source == ContentSource.LOCAL && preferences.getLocalRegionAsString() == null) {
      uiState.value = EmptyState
      return
    }
    loading.value = true
    val original = contentIdentifier.path
    val articlePath = UrlHelper.resolvePath(original)
    // Absolute http paths open straight in the web view with no fetch.
    if (articlePath.startsWith("http")) {
      uiState.value = Webview(articlePath, null)
      return
    }
    val filename = be.h_2.c(original, preferences.getBaseUrl())
    // Parameters come from the resolved path. For a repeated key, getQueryParameter keeps the
    // first value. A parse failure is logged and leaves no parameters.
    val queryString = UrlHelper.toUrlOrNull(be.h_2.c(articlePath, preferences.getBaseUrl()))
      ?.let {
        try {
          with(Uri.parse(it)) {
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
          be.r_2.d(e)
          null
        }
      }
    // The fetch uses the path without its query, and the parameters are added back to web view
    // URLs. If parsing fails, the full path is used.
    val path = try {
      with(Uri.parse(articlePath)) {
        buildUpon().clearQuery().build().toString()
      }
    } catch (e: Throwable) {
      be.r_2.d(e)
      articlePath
    }
    dc.D_2.y(scope, kc.d_2.t) {
      try {
        val response = contentRepository.fetchContent(path) ?: throw Error("Response is null")
        val title = response.name
        val entries = response.modifiers
        // The native list is shown only for an unnamed response that has entries. Every other
        // response goes to the web view.
        if (title.isNullOrEmpty() && !entries.isNullOrEmpty() && !ae.u0_2.e(entries)) {
          val items = entries.map {
            ListEntry(it)
          }
          uiState.value = Success(response, items, response.style, response.options)
        } else {
          val link = if (Vb.n_2.G(title)) filename else title
          val url = UrlHelper.appendQueryParameters(link, queryString)
          uiState.value = Webview(url, response)
        }
      } catch (e: Throwable) {
        e.printStackTrace()
        val url = UrlHelper.appendQueryParameters(filename, queryString)
        uiState.value = Webview(url, null)
      } finally {
        // Runs on success and on failure, so loading clears after every fetch.
        loading.value = false
        System.currentTimeMillis()
        ad.m_2.a0()
      }
    }
  }

  /**
   * Resets to ReadyState first. Does nothing if load was never called.
   */
  fun retry() {
    uiState.value = ReadyState
    contentIdentifier?.let(::load)
  }

  override fun onCleared() = dc.D_2.h(scope, null)
}
