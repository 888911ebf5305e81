package swipe

/** The swipe screen's host, told by MultiCollector's swipe branch that the feed has its pages (SwipeState). */
interface SwipeHost {
    fun onSwiped()
}
