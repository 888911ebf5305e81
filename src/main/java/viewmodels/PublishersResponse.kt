package viewmodels

/** The backend's publisher list as [PublishersResponseSerializer] names it: [ItemList]. */
typealias PublishersResponse = ItemList

/** The list under the serial name "publishers". */
val PublishersResponse.publishers: List<LinkElement>
    get() = items
