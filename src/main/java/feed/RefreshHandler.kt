package feed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.content2.ContentFragment

/** The pull to refresh of a content page in the web view: the page loads again. */
class RefreshHandler(private val fragment: ContentFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.webView?.reload()
        // No page client reports the end of a load yet, so the spinner stops at once.
        fragment.binding.refreshLayout.isRefreshing = false
    }
}
