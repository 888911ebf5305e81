/*
 * Converts IndexedString messages, an int32 under tag 1 and a string under tag 2, to and from the
 * protobuf wire format, keeping unrecognized fields as raw bytes. Zero and the empty string are
 * the defaults: decode starts from them, and the encoders and encodedSize skip them. An explicit
 * zero on the wire therefore comes back as an absent field after re-encoding.
 */
package analytics.events

class IntTextAdapter(javaClass: Class<*>) : app.proto.ProtoAdapter<Any>(javaClass) {
    override fun decode(reader: com.squareup.wire.ProtoReader): Any {
        var index = 0
        var name = ""
        val token = reader.beginMessage()
        while (true) {
            val field = reader.nextTag()
            if (field == -1) break
            when (field) {
                // Each repeat of tag 1 or 2 overwrites the earlier value, so the last one wins.
                1 -> index = INT32.decode(reader)
                2 -> name = STRING.decode(reader)
                else -> reader.readUnknownField(field)
            }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        // Copy any trailing unknown fields into a standalone byte string
        val unknownBytes = if (unknownFields.size > 0) {
            val buffer = okio.Buffer()
            buffer.write(okio.ByteString.EMPTY)
            buffer.write(unknownFields)
            buffer.readByteString(buffer.size)
        } else {
            okio.ByteString.EMPTY
        }
        return IndexedString(
            index,
            name,
            unknownBytes
        )
    }

    // The reverse writer takes the fields last tag first
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, message: Any) {
        val value = message as IndexedString
        writer.writeBytes(value.unknownFields)
        if (value.name != "") {
            STRING.encodeWithTag(writer, 2, value.name)
        }
        if (value.index != 0) {
            INT32.encodeWithTag(writer, 1, Integer.valueOf(value.index))
        }
    }

    override fun encodedSize(message: Any): Int {
        var size = 0
        val value = message as IndexedString
        if (value.index != 0) {
            // Integer.valueOf boxes the value for the generic adapter. Index 5 costs 1 key byte
            // plus 1 varint byte, 2 in all; a negative index is sign-extended to a 10-byte varint,
            // 11 in all.
            size += INT32.encodedSizeWithTag(1, Integer.valueOf(value.index))
        }
        if (value.name != "") {
            size += STRING.encodedSizeWithTag(2, value.name)
        }
        return size + value.unknownFields.size
    }

    override fun encode(valueHolder: com.squareup.wire.ProtoWriter, message: Any) {
        val value = message as IndexedString
        if (value.index != 0) {
            INT32.encodeWithTag(valueHolder, 1, Integer.valueOf(value.index))
        }
        if (value.name != "") {
            STRING.encodeWithTag(valueHolder, 2, value.name)
        }
        valueHolder.writeBytes(value.unknownFields)
    }
}
