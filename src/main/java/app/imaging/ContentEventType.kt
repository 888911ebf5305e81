/*
 * A Kodein type token for CachedConsentSource; the Int constructor ignores its argument and builds
 * the same token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.imaging

import app.tracking.CachedConsentSource
import org.kodein.type.TypeReference

class CachedConsentSourceTypeReference() : TypeReference<CachedConsentSource>() {
    constructor(i: Int) : this()
}
