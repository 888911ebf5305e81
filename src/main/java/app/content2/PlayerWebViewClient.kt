/*
 * Drives a content WebView through its page lifecycle. Page start turns the refresh spinner on and
 * runs a script. Page finish shows the view, stops the spinner, sets the toolbar title, restores a
 * saved scroll position, and may record an article in history and run a second script.
 * articleFetchEnabled links the error callbacks to onPageFinished, so a failed main-frame load
 * skips history. Every non-redirect navigation is handed to an external opener.
 */
package app.content2

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.support.evaluateRawScript
import kotlinx.coroutines.launch
import model.ContentType
import se.norsazo.svti.android.nyhetsapp.v2.widget.DelayedRefreshLayout
import se.norsazo.svti.android.nyhetsapp.view.util.ScrollAwareWebView
import unnamed.UrlUtils

class PlayerWebViewClient(
    private val activity: ContentFragment,
    private val initialUrl: String,
) : WebViewClient() {

    /**
     * Main-frame load failures clear this so a failed page is not added to history. The finish of
     * any page but about:blank sets it back to true.
     */
    private var articleFetchEnabled = true

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Non-content URLs, and URLs with no extractable content id, leave the title and share
        // button unchanged.
        if (url == null || !UrlUtils.isContentUrl(url)) return
        val contentId = UrlUtils.extractContentId(url) ?: return
        if (!activity.viewModel.pending) {
            activity.viewModel.overrideTitle = contentId
        }
        activity.updateShareButton()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val binding = activity.binding
        val webView = binding.webView
        webView.visibility = 0
        val binding2 = activity.binding
        val swipeRefresh = binding2.refreshLayout
        swipeRefresh.isRefreshing = false

        // The spinner and visibility are reset before this check, so even a partial finish ends
        // the refresh. Everything below needs progress at 100.
        if (view == null || view.progress != 100) return

        val title = view.title
        val cleanTitle = if (title != null) {
            // Keeps the text before the first '|', so "Title | Site" becomes "Title". A title
            // without a bar is kept whole.
            title.substringBefore("|", title).trim()
        } else ""
        if (cleanTitle != "about:blank") {
            val item = activity.viewModel.content
            val pageTitle = (item?.metadata)?.pageTitle
            activity.hideToolbarTitle(
                pageTitle?.takeIf { it.isNotBlank() } ?: cleanTitle
            )
        }

        if (url != null) {
            val contentId = UrlUtils.extractContentId(url)
            if (contentId != null) {
                if (!activity.viewModel.pending) {
                    activity.viewModel.overrideTitle = contentId
                }
                activity.updateShareButton()
            }
        }

        activity.savedScrollY?.let { scrollY ->
            val binding3 = activity.binding
            val scrollWebView = binding3.webView
            scrollWebView.scrollY = scrollY.toInt()
            // Cleared after use so that later finishes don't jump back to the same position.
            activity.savedScrollY = null
        }

        // The flag is read before it is reset. For example, an HTTP 404 clears it, this finish
        // skips history, and the next finish of a page other than about:blank re-enables it.
        val fetchEnabled = articleFetchEnabled
        // about:blank, which clears a failed page, keeps the block.
        if (url != "about:blank") articleFetchEnabled = true
        if (fetchEnabled) {
            val item = activity.viewModel.content
            val contentType = (item?.metadata)?.contentType
            if (contentType == ContentType.ARTICLE) {
                activity.lifecycleScope.launch {
                    // The cleaned page title, not a URL, is passed as the loader's url argument.
                    ArticleLoader(activity, cleanTitle).load()
                }
            }
        }

        if (UrlUtils.isContentUrl(initialUrl)) {
            // The script is skipped when lazyReset holds the normalized initial URL. A null value
            // counts as not holding it.
            val shouldSkip = activity.lazyReset.value
                ?.contains(UrlUtils.normalizeUrl(initialUrl)) == true
            if (!shouldSkip) {
                view.evaluateRawScript(2131886085)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val binding = activity.binding
        val swipeRefresh = binding.refreshLayout
        swipeRefresh.isRefreshing = true
        if (view != null) {
            view.evaluateRawScript(2131886084)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        if (request != null && request.isForMainFrame) {
            val binding = activity.binding
            val swipeRefresh = binding.refreshLayout
            swipeRefresh.isRefreshing = false
            articleFetchEnabled = false
            // Only main-frame failures clear the view. Subresource errors go straight to the
            // superclass.
            activity.clearWebView()
        }
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?,
    ) {
        if (request != null && request.isForMainFrame) {
            val successCodes = 200..299
            val statusCode = response?.statusCode
            // A missing response also counts as a failure. Status 304, for example, falls outside
            // 200..299 and blocks history.
            if (statusCode == null || statusCode !in successCodes) {
                articleFetchEnabled = false
            }
        }
        super.onReceivedHttpError(view, request, response)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        // Redirects load in the WebView. Other navigations are opened externally and return true,
        // but without a context they return false and load in place.
        if (request.isRedirect) return false
        val url = request.url?.toString() ?: ""
        val context = activity.context ?: return false
        UrlUtils.openExternalUrl(context, url)
        return true
    }
}
