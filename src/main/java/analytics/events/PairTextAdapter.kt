/*
 * Converts OperatingSystem messages, two strings under tags 1 and 2, to and from the protobuf wire
 * format, keeping unrecognized fields as raw bytes. decode reads tags until -1 and builds the
 * message from whatever it saw, with empty strings for missing tags. The forward encode, the
 * reverse encode and encodedSize each skip empty strings, so they must agree on that condition.
 */
package analytics.events

class PairTextAdapter(javaClass: Class<*>) : app.proto.ProtoAdapter<Any>(javaClass) {
    override fun decode(reader: com.squareup.wire.ProtoReader): Any {
        var name = ""
        var version = ""
        val token = reader.beginMessage()
        while (true) {
            val field = reader.nextTag()
            if (field == -1) break
            when (field) {
                1 -> name = STRING.decode(reader)
                2 -> version = STRING.decode(reader)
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
        return OperatingSystem(
            name,
            version,
            unknownBytes
        )
    }

    // The reverse writer takes the fields last tag first
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, message: Any) {
        val value = message as OperatingSystem
        // Written first so the reverse writer leaves them after tags 2 and 1, the same place the
        // forward encode puts them.
        writer.writeBytes(value.unknownFields)
        if (value.version != "") {
            STRING.encodeWithTag(writer, 2, value.version)
        }
        if (value.name != "") {
            STRING.encodeWithTag(writer, 1, value.name)
        }
    }

    override fun encodedSize(message: Any): Int {
        var size = 0
        val value = message as OperatingSystem
        if (value.name != "") {
            // For example, name "abcde" adds 1 key byte, 1 length byte and 5 data bytes, 7 in all.
            size += STRING.encodedSizeWithTag(1, value.name)
        }
        if (value.version != "") {
            size += STRING.encodedSizeWithTag(2, value.version)
        }
        return size + value.unknownFields.size
    }

    override fun encode(valueHolder: com.squareup.wire.ProtoWriter, message: Any) {
        val value = message as OperatingSystem
        if (value.name != "") {
            STRING.encodeWithTag(valueHolder, 1, value.name)
        }
        if (value.version != "") {
            STRING.encodeWithTag(valueHolder, 2, value.version)
        }
        valueHolder.writeBytes(value.unknownFields)
    }
}
