package se.norsazo.svti.android.nyhetsapp.v2.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Shows the refresh spinner only after a delay of 500 ms.
 */
class DelayedRefreshLayout (context: Context, attrs: AttributeSet?)
    : SwipeRefreshLayout(context, attrs) {

    val run = Runnable { resumePendingRefresh() }
    var refreshPending = false

    /**
     * If refreshing is turned off within 500 ms, the pending callback is removed and the spinner
     * never shows.
     */
    override fun setRefreshing(refreshing: Boolean) {
        refreshPending = refreshing

        // show new spinner with a delay and remove old spinner
        if (refreshing) {
            postDelayed(run, 500)
        } else {
            removeCallbacks(run)
            super.setRefreshing(false)
        }
    }

    fun resumePendingRefresh() {
        // Repeated true calls post several runnables; each shows the spinner only if a refresh is
        // still pending.
        if (refreshPending) {
            super.setRefreshing(true)
        }
    }
}
