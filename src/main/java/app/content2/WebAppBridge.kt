package app.content2

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.tracking.EventSink

/**
 * The page's "AndroidWebViewBridge", which MultiCollector's kind 8 registers: the web view's
 * [context] and [webView], against whose page [UrlRouter] resolves a relative link, the page's
 * [tracker], and the [host] that takes a link as it is. Page scripts call it off the main thread,
 * so each link is posted to the web view.
 */
class WebAppBridge(@JvmField val context: Context, @JvmField val tracker: EventSink, @JvmField val webView: WebView, @JvmField val host: (String) -> Unit) {

    /** A link that the page opens in the app: an article page or a video (UrlRouter kind 0). */
    @JavascriptInterface
    fun openUrl(url: String) {
        webView.post(UrlRouter(url, this))
    }

    /** A link that the page hands on as it is (UrlRouter kind 1). */
    @JavascriptInterface
    fun openExternalUrl(url: String) {
        webView.post(UrlRouter(this, url))
    }
}
