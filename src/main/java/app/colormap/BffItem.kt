package app.colormap

import viewmodels.LinkElement

/** One publisher of the backend's list, as [PublisherFetcher] returns it: [LinkElement]. */
typealias BffItem = LinkElement
