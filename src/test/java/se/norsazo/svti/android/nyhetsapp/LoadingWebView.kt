package se.norsazo.svti.android.nyhetsapp

import android.webkit.WebView
import android.webkit.WebViewClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * Robolectric's web view as a phone's with network: a page that it loads finishes loading, and
 * its client hears onPageStarted and onPageFinished (Robolectric's own successful page load; by
 * default its web view tells its client nothing), its progress complete once the start's "web:load"
 * says so. The start and the tests name it in robolectric.properties.
 */
@Implements(WebView::class)
class LoadingWebView : ShadowWebView() {
    /** Set by the start's "web:load": the page is in, its progress complete. */
    var loaded = false

    @Implementation
    protected fun getProgress(): Int = if (loaded) 100 else 0

    @Implementation
    override fun setWebViewClient(client: WebViewClient?) {
        performSuccessfulPageLoadClientCallbacks()
        super.setWebViewClient(client)
    }
}
