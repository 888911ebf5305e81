package message

import app.proto.Message
import okio.ByteString

/**
 * The analytics messages that keep their hash in [cachedHashCode].
 */
abstract class BaseMessage(adapter: com.squareup.wire.ProtoAdapter<*>, unknownFields: ByteString) : Message(adapter, unknownFields) {
    @JvmField
    @Transient
    protected var cachedHashCode = 0
}
