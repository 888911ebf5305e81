package app.content

/** A content item as the swipe screen's text and sheet draw it: the page's [viewmodels.Item]. */
typealias ContentItem = viewmodels.Item
