package se.norsazo.svti.android.nyhetsapp.dependecy

import app.tracking.TrackingSource
import org.kodein.type.r_2

/**
 * Kodein type token for [TrackingSource].
 */
class TrackingSourceTypeRef2() : r_2<TrackingSource>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i: Int) : this()
}
