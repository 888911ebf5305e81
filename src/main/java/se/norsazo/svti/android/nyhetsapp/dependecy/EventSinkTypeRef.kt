package se.norsazo.svti.android.nyhetsapp.dependecy

import app.tracking.EventSink
import org.kodein.type.r_2

/**
 * Kodein type token for [EventSink].
 */
class EventSinkTypeRef() : r_2<EventSink>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i: Int) : this()
}
