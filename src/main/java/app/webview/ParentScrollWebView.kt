package app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView

/**
 * The web view of a content page's embedded item (WebViewItem), inside the page's scrolling list:
 * a drag scrolls the page in the view while it can scroll that way, else the list (its parent).
 */
class ParentScrollWebView(context: Context) : WebView(context) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The list may take the drag unless the embedded page itself can still scroll.
        parent?.requestDisallowInterceptTouchEvent(canScrollVertically(1) || canScrollVertically(-1))
        return super.onTouchEvent(event)
    }
}
