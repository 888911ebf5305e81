package app.content2

import android.content.Context
import android.webkit.WebView

/**
 * The page's "AndroidWebViewBridge": the web view's [context] and [webView], against whose page
 * [UrlRouter] resolves a relative link, and the [host] that takes a link as it is. Only the members
 * that UrlRouter reads; the page's script methods come with MultiCollector, which registers it.
 */
class WebAppBridge(@JvmField val context: Context, @JvmField val webView: WebView, @JvmField val host: (String) -> Unit)
