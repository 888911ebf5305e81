package app.news.ui

/** Where a swipe page's sheet rests: SwipeItemContent's anchors, and closed (MultiCollector kind 2). */
enum class SheetPosition { Expanded, Collapsed, Closed }
