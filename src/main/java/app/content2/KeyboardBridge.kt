/*
 * Lets page JavaScript call showKeyboard, which posts a DeferredWebViewAction to the web view so
 * it runs on the UI thread rather than the bridge thread.
 */
package app.content2

import android.webkit.JavascriptInterface
import se.norsazo.svti.android.nyhetsapp.view.util.ScrollAwareWebView

class KeyboardBridge(private val activity: ContentFragment) {

    @JavascriptInterface
    fun showKeyboard() {
        val binding = activity.binding
        val webView = binding.webView
        webView.post(DeferredWebViewAction(activity, 2))
    }
}
