@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package se.norsazo.svti.android.nyhetsapp.dependecy

import app.tracking.TrackingSource
import org.kodein.type.TypeReference

/**
 * Kodein type token for [TrackingSource].
 */
class TrackingSourceTypeRef2() : TypeReference<TrackingSource>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i: Int) : this()
}
