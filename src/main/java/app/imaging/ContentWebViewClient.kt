/*
 * A WebView client that hides the given view when the main frame fails to load and lets urlHandler
 * decide navigations that come from a user gesture.
 */
package app.imaging

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview.ParentScrollWebView

class ContentWebViewClient(
    val progressBar: ParentScrollWebView,
    val urlHandler: Function1<String, Boolean>
) : WebViewClient() {
    override fun onReceivedError(view: WebView, request: WebResourceRequest?, e: WebResourceError) {
        // Errors from subresources leave the view visible.
        if (request != null && request.isForMainFrame) {
            progressBar.visibility = View.GONE
        }
        super.onReceivedError(view, request, e)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Navigations without a gesture go to the default handling. A missing URL reaches
        // urlHandler as an empty string.
        if (request.hasGesture()) {
            val url = request.url?.toString() ?: ""
            return urlHandler.invoke(url)
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
