package se.norsazo.svti.android.nyhetsapp.dependecy

import app.feeds.UrlResolver
import org.kodein.type.r_2

/**
 * Kodein type token for [UrlResolver].
 */
class UrlResolverTypeRef5() : r_2<UrlResolver>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i: Int) : this()
}
