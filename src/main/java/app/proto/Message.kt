package app.proto

import okio.ByteString

/**
 * Base of the analytics messages: the [adapter] that encodes the message and the bytes of fields
 * that it doesn't know, kept for a round trip. Subclasses keep their hash in [memoizedHashCode].
 */
abstract class Message(
    @Transient private val adapter: com.squareup.wire.ProtoAdapter<*>,
    @get:JvmName("unknownFields") val unknownFields: ByteString,
) {
    @JvmField
    @Transient
    protected var memoizedHashCode = 0
}
