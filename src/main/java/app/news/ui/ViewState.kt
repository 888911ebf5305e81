/*
 * Holds the current pager page plus toggle states keyed by page index.
 */
package app.news.ui

data class ViewState(
    val currentPage: Int = 0,
    val videoStates: Map<Int, ItemState> = emptyMap(),
)
