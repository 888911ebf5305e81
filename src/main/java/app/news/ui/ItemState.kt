package app.news.ui

/**
 * One swipe page's item state, written from SwipeFeedViewModel's and DelayedItemUpdater's calls:
 * [enabled] flips with a tap on the page, [isActive] marks the overlay shown after such a tap (hidden
 * again three seconds into playback), [currentPageEnabled] marks the page that the pager settled on;
 * an explicit false [isExpanded] closes the swipe screen's sheet (SwipePlayerScreen), null leaves it.
 */
data class ItemState(
    val enabled: Boolean = false,
    val isActive: Boolean = false,
    val currentPageEnabled: Boolean = false,
    val isExpanded: Boolean? = null,
)
