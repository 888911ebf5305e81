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
    private var lastY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The list may take the drag unless the embedded page itself can still scroll that way.
        val dy = lastY - event.y
        lastY = event.y
        val canScroll = if (event.actionMasked == MotionEvent.ACTION_MOVE && dy != 0f) {
            canScrollVertically(if (dy > 0) 1 else -1)
        } else {
            canScrollVertically(1) || canScrollVertically(-1)
        }
        parent?.requestDisallowInterceptTouchEvent(canScroll)
        return super.onTouchEvent(event)
    }
}
