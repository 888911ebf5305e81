/*
 * Turns the pager's current page into a flow of distinct values and hands each change to the view
 * model's onPageChanged.
 */
package app.news.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun SwipeFeedViewModel.collectCurrentPage(pagerState: PagerState) {
    snapshotFlow { pagerState.currentPage }
        .distinctUntilChanged()
        .collectLatest { page -> onPageChanged(page) }
}
