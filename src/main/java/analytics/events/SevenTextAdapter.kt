/*
 * Converts Referrer2 messages, seven string fields under tags 1 to 7, to and from the protobuf
 * wire format, with unrecognized fields kept as raw bytes. decode reads tags until -1 and
 * overwrites a field when its tag repeats. It passes any other tag to readUnknownField, so
 * endMessageAndGetUnknownFields returns it. The forward encode writes tags 1 to 7 and then the
 * unknown bytes; the reverse encode writes the same things in the opposite order so the output
 * bytes match. encodedSize counts the same non-empty fields, and all three must be edited
 * together.
 */
package analytics.events

class SevenTextAdapter(javaClass: Class<*>) : app.proto.ProtoAdapter<Any>(javaClass) {
    override fun decode(reader: com.squareup.wire.ProtoReader): Any {
        // Every local starts as an empty string, so a message with no known tags decodes to a
        // Referrer2 of seven empty strings.
        var url = ""
        var medium = ""
        var source = ""
        var campaign = ""
        var term = ""
        var content = ""
        var clickid = ""
        val token = reader.beginMessage()
        while (true) {
            val field = reader.nextTag()
            if (field == -1) break
            when (field) {
                1 -> url = STRING.decode(reader)
                2 -> medium = STRING.decode(reader)
                3 -> source = STRING.decode(reader)
                4 -> campaign = STRING.decode(reader)
                5 -> term = STRING.decode(reader)
                6 -> content = STRING.decode(reader)
                7 -> clickid = STRING.decode(reader)
                else -> reader.readUnknownField(field)
            }
        }
        // Closing with the token from beginMessage ends this message and yields the bytes of every
        // tag that went through readUnknownField.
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
        // Values are passed by position in tag order 1 to 7, so this order must match the
        // Referrer2 constructor.
        return Referrer2(
            url,
            medium,
            source,
            campaign,
            term,
            content,
            clickid,
            unknownBytes
        )
    }

    // The reverse writer takes the fields last tag first
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, message: Any) {
        // A message of another type fails this cast with a ClassCastException before anything is
        // written.
        val value = message as Referrer2
        writer.writeBytes(value.unknownFields)
        if (value.clickid != "") {
            STRING.encodeWithTag(writer, 7, value.clickid)
        }
        if (value.content != "") {
            STRING.encodeWithTag(writer, 6, value.content)
        }
        if (value.term != "") {
            STRING.encodeWithTag(writer, 5, value.term)
        }
        if (value.campaign != "") {
            STRING.encodeWithTag(writer, 4, value.campaign)
        }
        if (value.source != "") {
            STRING.encodeWithTag(writer, 3, value.source)
        }
        if (value.medium != "") {
            STRING.encodeWithTag(writer, 2, value.medium)
        }
        if (value.url != "") {
            STRING.encodeWithTag(writer, 1, value.url)
        }
    }

    override fun encodedSize(message: Any): Int {
        var size = 0
        val value = message as Referrer2
        if (value.url != "") {
            // An empty url adds nothing; url "abc" adds 5 bytes: 1 key byte, 1 length byte and 3
            // data bytes. Strings over 127 UTF-8 bytes need a 2-byte length.
            size += STRING.encodedSizeWithTag(1, value.url)
        }
        if (value.medium != "") {
            size += STRING.encodedSizeWithTag(2, value.medium)
        }
        if (value.source != "") {
            size += STRING.encodedSizeWithTag(3, value.source)
        }
        if (value.campaign != "") {
            size += STRING.encodedSizeWithTag(4, value.campaign)
        }
        if (value.term != "") {
            size += STRING.encodedSizeWithTag(5, value.term)
        }
        if (value.content != "") {
            size += STRING.encodedSizeWithTag(6, value.content)
        }
        if (value.clickid != "") {
            size += STRING.encodedSizeWithTag(7, value.clickid)
        }
        return size + value.unknownFields.size
    }

    override fun encode(valueHolder: com.squareup.wire.ProtoWriter, message: Any) {
        val value = message as Referrer2
        if (value.url != "") {
            STRING.encodeWithTag(valueHolder, 1, value.url)
        }
        if (value.medium != "") {
            STRING.encodeWithTag(valueHolder, 2, value.medium)
        }
        if (value.source != "") {
            STRING.encodeWithTag(valueHolder, 3, value.source)
        }
        if (value.campaign != "") {
            STRING.encodeWithTag(valueHolder, 4, value.campaign)
        }
        if (value.term != "") {
            STRING.encodeWithTag(valueHolder, 5, value.term)
        }
        if (value.content != "") {
            STRING.encodeWithTag(valueHolder, 6, value.content)
        }
        if (value.clickid != "") {
            STRING.encodeWithTag(valueHolder, 7, value.clickid)
        }
        // Unknown bytes are appended unchanged after tag 7, the last known field.
        valueHolder.writeBytes(value.unknownFields)
    }
}
