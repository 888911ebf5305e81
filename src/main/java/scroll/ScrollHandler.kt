package scroll

import kotlinx.coroutines.flow.MutableSharedFlow

/** Joins a screen to its list: the first visible item, and the requests to scroll to an item. */
class ScrollHandler {
    var firstVisibleIndex = 0

    val scrollRequests = MutableSharedFlow<Int>(extraBufferCapacity = 1)
}
