package app.proto

import com.squareup.wire.FieldEncoding

/**
 * Base of the analytics messages' adapters: a Wire adapter for a length-delimited message of
 * [type]. The messages hold no redacted fields, so redacting leaves a value as it is.
 */
abstract class ProtoAdapter<E : Any>(type: Class<*>) : com.squareup.wire.ProtoAdapter<E>(FieldEncoding.LENGTH_DELIMITED, type) {
    override fun redact(value: E): E = value
}
