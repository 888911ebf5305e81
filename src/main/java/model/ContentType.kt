package model

/** What a content response is, as the web page client names it: [viewmodels.ContentType]. */
typealias ContentType = viewmodels.ContentType
