/*
 * Converts Hardware messages to and from the protobuf wire format as four string fields under tags
 * 1 to 4, keeping unrecognized fields as raw bytes. decode fills locals that start as empty
 * strings, so an absent tag yields an empty string, and builds the message once the reader reports
 * the end. The two encode methods and encodedSize share one rule: a field equal to the empty
 * string is neither written nor counted, so all three must change together.
 */
package analytics.events

class FourTextAdapter(javaClass: Class<*>) : app.proto.ProtoAdapter<Any>(javaClass) {
    override fun decode(reader: com.squareup.wire.ProtoReader): Any {
        var type = ""
        var subscriptionType = ""
        var manufacturer = ""
        var platform = ""
        // The token from beginMessage must be handed to endMessageAndGetUnknownFields below, which
        // closes this message. If a tag repeats, the later value overwrites the earlier one.
        val token = reader.beginMessage()
        while (true) {
            val field = reader.nextTag()
            if (field == -1) break
            when (field) {
                1 -> type = STRING.decode(reader)
                2 -> subscriptionType = STRING.decode(reader)
                3 -> manufacturer = STRING.decode(reader)
                4 -> platform = STRING.decode(reader)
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
            // With nothing unknown, the shared empty constant is returned and no buffer is made.
            okio.ByteString.EMPTY
        }
        return Hardware(
            type,
            subscriptionType,
            manufacturer,
            platform,
            unknownBytes
        )
    }

    // The reverse writer takes the fields last tag first
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, message: Any) {
        val value = message as Hardware
        // Writing unknown bytes first puts them after every tagged field in the final output, the
        // same layout the forward encode produces by writing them last.
        writer.writeBytes(value.unknownFields)
        if (value.platform != "") {
            STRING.encodeWithTag(writer, 4, value.platform)
        }
        if (value.manufacturer != "") {
            STRING.encodeWithTag(writer, 3, value.manufacturer)
        }
        if (value.subType != "") {
            STRING.encodeWithTag(writer, 2, value.subType)
        }
        if (value.type != "") {
            STRING.encodeWithTag(writer, 1, value.type)
        }
    }

    override fun encodedSize(message: Any): Int {
        var size = 0
        val value = message as Hardware
        if (value.type != "") {
            // For example, type "abc" counts 1 key byte, 1 length byte and 3 data bytes, 5 in all.
            size += STRING.encodedSizeWithTag(1, value.type)
        }
        if (value.subType != "") {
            size += STRING.encodedSizeWithTag(2, value.subType)
        }
        if (value.manufacturer != "") {
            size += STRING.encodedSizeWithTag(3, value.manufacturer)
        }
        if (value.platform != "") {
            size += STRING.encodedSizeWithTag(4, value.platform)
        }
        return size + value.unknownFields.size
    }

    override fun encode(valueHolder: com.squareup.wire.ProtoWriter, message: Any) {
        val value = message as Hardware
        if (value.type != "") {
            STRING.encodeWithTag(valueHolder, 1, value.type)
        }
        if (value.subType != "") {
            STRING.encodeWithTag(valueHolder, 2, value.subType)
        }
        if (value.manufacturer != "") {
            STRING.encodeWithTag(valueHolder, 3, value.manufacturer)
        }
        if (value.platform != "") {
            STRING.encodeWithTag(valueHolder, 4, value.platform)
        }
        valueHolder.writeBytes(value.unknownFields)
    }
}
