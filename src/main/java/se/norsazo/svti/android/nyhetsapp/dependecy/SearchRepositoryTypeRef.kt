package se.norsazo.svti.android.nyhetsapp.dependecy

import app.feeds.SearchRepository
import org.kodein.type.r_2

/**
 * Kodein type token for [SearchRepository].
 */
class SearchRepositoryTypeRef() : r_2<SearchRepository>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i: Int) : this()
}
