package app.content2

import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Work that a page's bridge posts to the web view; kind 2 (KeyboardBridge) shows the keyboard for it. */
class DeferredWebViewAction(val fragment: ContentFragment, val kind: Int) : Runnable {
    override fun run() {
        val webView = fragment.binding.webView
        webView.requestFocus()
        (webView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(webView, 0)
    }
}
