/*
 * A Kodein type token for UrlResolver; the Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.imaging

import app.feeds.UrlResolver
import org.kodein.type.TypeReference

class UrlResolverType() : TypeReference<UrlResolver>() {

    constructor(marker: Int) : this()
}
