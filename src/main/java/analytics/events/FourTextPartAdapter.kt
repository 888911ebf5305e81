/*
 * Converts Software messages to and from the protobuf wire format as four string fields under tags
 * 1 to 4, with unrecognized fields kept as raw bytes. decode loops over tags until the reader
 * returns -1, the break case, assigning each known string and passing other tags to
 * readUnknownField so they are buffered. Empty strings are the defaults: the two encode methods
 * skip them and encodedSize leaves them out, so all three must keep matching conditions.
 */
package analytics.events

class FourTextPartAdapter(javaClass: Class<*>) : app.proto.ProtoAdapter<Any>(javaClass) {
    override fun decode(reader: com.squareup.wire.ProtoReader): Any {
        var name =
            ""
        var subName =
            ""
        var type =
            ""
        var subType =
            ""
        // The token must be passed to endMessageAndGetUnknownFields, which closes this message and
        // returns the skipped fields.
        val token = reader.beginMessage()
        while (true) {
            val field = reader.nextTag()
            when (field) {
                -1 -> break
                1 -> name = STRING.decode(
                    reader
                )
                2 -> subType = STRING.decode(
                    reader
                )
                3 -> type = STRING.decode(
                    reader
                )
                4 -> subName = STRING.decode(reader)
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
        // Arguments go by position in tag order 1, 2, 3, 4; reordering them would put values into
        // different Software properties.
        return Software(
            name,
            subType,
            type,
            subName,
            unknownBytes
        )
    }

    // The reverse writer takes the fields last tag first
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, message: Any) {
        val value = message as Software
        // Unknown bytes go first here because the reverse writer places earlier writes later in
        // the output, so they end up after tag 1, as in the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.version != "") {
            STRING.encodeWithTag(writer, 4, value.version)
        }

        if (value.subtype != "") {
            STRING.encodeWithTag(
                writer,
                3,
                value.subtype
            )
        }
        if (value.type != "") {
            STRING.encodeWithTag(
                writer,
                2,
                value.type
            )
        }
        if (value.name != "") {
            STRING.encodeWithTag(writer, 1, value.name)
        }
    }

    override fun encodedSize(message: Any): Int {
        var size = 0
        val value = message as Software
        if (value.name != "") {
            size += STRING.encodedSizeWithTag(1, value.name)
        }
        if (value.type != "") {
            size += STRING.encodedSizeWithTag(2, value.type)
        }
        if (value.subtype != "") {
            size += STRING.encodedSizeWithTag(3, value.subtype)
        }
        if (value.version != "") {
            size += STRING.encodedSizeWithTag(4, value.version)
        }
        // Unknown fields are added as their raw byte count, since they are written back unchanged.
        return size + value.unknownFields.size
    }

    override fun encode(valueHolder: com.squareup.wire.ProtoWriter, message: Any) {
        val value = message as Software
        if (value.name != "") {
            STRING.encodeWithTag(valueHolder, 1, value.name)
        }
        if (value.type != "") {
            STRING.encodeWithTag(valueHolder, 2, value.type)
        }
        if (value.subtype != "") {
            STRING.encodeWithTag(valueHolder, 3, value.subtype)
        }
        if (value.version != "") {
            STRING.encodeWithTag(valueHolder, 4, value.version)
        }
        valueHolder.writeBytes(value.unknownFields)
    }
}
