/*
 * A Kodein type token for EventSink; the Int argument is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.imaging

import app.tracking.EventSink
import org.kodein.type.TypeReference

class EventSinkTypeReference() : TypeReference<EventSink>() {
    constructor(i: Int) : this()
}
