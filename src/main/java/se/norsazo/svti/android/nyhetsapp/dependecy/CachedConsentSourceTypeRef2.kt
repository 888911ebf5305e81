package se.norsazo.svti.android.nyhetsapp.dependecy

import app.tracking.CachedConsentSource
import org.kodein.type.r_2

/**
 * Kodein type token for [CachedConsentSource].
 */
class CachedConsentSourceTypeRef2() : r_2<CachedConsentSource>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i: Int) : this()
}
