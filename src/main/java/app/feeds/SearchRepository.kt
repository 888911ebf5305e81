package app.feeds

import search.SearchResponse

/** The search screen's source (SearchRemoteSource); it answers on the main thread. */
interface SearchRepository {
    /** Searches for [query]; [onError] when the request or its decoding fails. */
    fun search(query: String, onSuccess: (SearchResponse) -> Unit, onError: () -> Unit)

    /** Loads the start content shown before a search. */
    fun load(onSuccess: (SearchResponse) -> Unit, onError: () -> Unit)
}
