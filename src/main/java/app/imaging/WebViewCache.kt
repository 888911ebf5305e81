package app.imaging

import android.webkit.WebView
import viewmodels.EmbeddedWebView

/** The web views of a page's embedded items, kept while its list lives (webViewStore, provided by the content list). */
class WebViewCache {
    val webViews = mutableMapOf<EmbeddedWebView, WebView>()
}
