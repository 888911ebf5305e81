/*
 * Runs an empty Default-priority scroll, cancelling equal-or-lower-priority scrolls.
 */
package app.listing

import androidx.compose.foundation.MutatePriority

private suspend fun androidx.compose.foundation.pager.PagerState.pagerScrollJob() {
    this.scroll(MutatePriority.Default) { }
}
