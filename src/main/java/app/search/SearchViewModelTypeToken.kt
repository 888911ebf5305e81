@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.search

import org.kodein.type.TypeReference
import search.SearchViewModel

/**
 * Subclassing captures SearchViewModel as the generic supertype for ViewModelFactory's DI lookup.
 * The Int argument is unused.
 */
class SearchViewModelTypeToken(ignored: Int = 0) : TypeReference<SearchViewModel>()
