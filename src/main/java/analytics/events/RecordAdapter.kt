/*
 * Converts Product messages to and from the protobuf wire format: eleven string fields under tags
 * 1 to 6 and 8 to 12, a repeated IndexedString message under tag 7, and any unrecognized fields
 * kept as raw bytes. decode fills local defaults, appends each tag-7 entry through the
 * IndexedString adapter, and builds the Product at the end. The forward encode, the reverse encode
 * and encodedSize each skip empty strings. The list is handed to the repeated adapter without a
 * check, and that adapter writes nothing for an empty list. The three must stay consistent, or the
 * declared size and the written bytes will differ.
 */
package analytics.events

import app.ui3.MinusIcon

class RecordAdapter(javaClass: Class<*>) : app.proto.ProtoAdapter<Any>(javaClass) {
    override fun decode(reader: com.squareup.wire.ProtoReader): Any {
        var previousType =
            ""
        var viewType =
            ""
        var previousPath =
            ""
        var viewPath =
            ""
        var component = ""
        var family = ""
        var vendor = ""
        var version = ""
        var name = ""
        var input = ""
        var extra = ""
        // Entries accumulate in wire order; each occurrence of tag 7 adds one element instead of
        // replacing the last, unlike the string fields.
        val stringsList: MutableList<IndexedString> = MinusIcon.newMutableList()


        // The token must be given back to endMessageAndGetUnknownFields so the reader knows where
        // this nested message stops.
        val token = reader.beginMessage()
        while (true) {
            val field = reader.nextTag()
            when (field) {
                -1 -> break
                1 -> name = STRING.decode(reader)
                2 -> version = STRING.decode(reader)
                3 -> vendor = STRING.decode(reader)
                4 -> family = STRING.decode(reader)
                5 -> component = STRING.decode(reader)
                6 -> input = STRING.decode(reader)
                // Each tag-7 entry is a length-delimited nested message that the IndexedString
                // adapter reads in full; the cast is needed because that adapter returns Any.
                7 -> stringsList.add(
                    IndexedString.ADAPTER.decode(
                        reader
                    ) as IndexedString
                )
                8 -> viewPath = STRING.decode(reader)
                9 -> previousPath = STRING.decode(reader)
                10 -> viewType = STRING.decode(reader)
                11 -> previousType = STRING.decode(reader)
                12 -> extra = STRING.decode(reader)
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
        // Arguments go by position in tag order 1 to 12, with the list in seventh place, so their
        // order must match the Product constructor's parameters.
        return Product(
            name,
            version,
            vendor,
            family,
            component,
            input,
            stringsList,
            viewPath,
            previousPath,
            viewType,
            previousType,
            extra,
            unknownBytes
        )
    }

    // The reverse writer takes the fields last tag first
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, message: Any) {
        val value = message as Product
        writer.writeBytes(value.unknownFields)
        // Fields go highest tag first because the reverse writer puts each write ahead of the
        // previous one; unknown bytes, written before all of them, land at the end.
        if (value.previousViewType != "") {
            STRING.encodeWithTag(writer, 12, value.previousViewType)
        }
        if (value.viewType != "") {
            STRING.encodeWithTag(writer, 11, value.viewType)
        }
        if (value.previousViewId != "") {
            STRING.encodeWithTag(writer, 10, value.previousViewId)
        }
        if (value.viewId != "") {
            STRING.encodeWithTag(writer, 9, value.viewId)
        }
        if (value.family != "") {
            STRING.encodeWithTag(writer, 8, value.family)
        }
        // Called without an emptiness check: for an empty list the repeated adapter emits no
        // bytes.
        IndexedString.ADAPTER.asRepeated()
            .encodeWithTag(writer, 7, value.triggerPosition)
        if (value.url != "") {
            STRING.encodeWithTag(writer, 6, value.url)
        }
        if (value.sdkVersion != "") {
            STRING.encodeWithTag(writer, 5, value.sdkVersion)
        }
        if (value.sdkName != "") {
            STRING.encodeWithTag(writer, 4, value.sdkName)
        }
        if (value.platform != "") {
            STRING.encodeWithTag(writer, 3, value.platform)
        }
        if (value.version != "") {
            STRING.encodeWithTag(writer, 2, value.version)
        }
        if (value.name != "") {
            STRING.encodeWithTag(writer, 1, value.name)
        }
    }

    override fun encodedSize(message: Any): Int {
        var size = 0
        val value = message as Product
        if (value.name != "") {
            size += STRING.encodedSizeWithTag(1, value.name)
        }
        if (value.version != "") {
            size += STRING.encodedSizeWithTag(2, value.version)
        }
        if (value.platform != "") {
            size += STRING.encodedSizeWithTag(3, value.platform)
        }
        if (value.sdkName != "") {
            size += STRING.encodedSizeWithTag(4, value.sdkName)
        }
        if (value.sdkVersion != "") {
            size += STRING.encodedSizeWithTag(5, value.sdkVersion)
        }
        if (value.url != "") {
            size += STRING.encodedSizeWithTag(6, value.url)
        }
        // Each element counts separately: an entry with index 5 and an empty name has an inner
        // size of 2, so it adds 1 key byte, 1 length byte and 2 data bytes, 4 in all; three such
        // entries add 12.
        size += IndexedString.ADAPTER.asRepeated()
            .encodedSizeWithTag(7, value.triggerPosition)
        if (value.family != "") {
            size += STRING.encodedSizeWithTag(8, value.family)
        }
        if (value.viewId != "") {
            size += STRING.encodedSizeWithTag(9, value.viewId)
        }
        if (value.previousViewId != "") {
            size += STRING.encodedSizeWithTag(10, value.previousViewId)
        }
        if (value.viewType != "") {
            size += STRING.encodedSizeWithTag(11, value.viewType)
        }
        if (value.previousViewType != "") {
            size += STRING.encodedSizeWithTag(12, value.previousViewType)
        }
        // Unknown fields count as their raw length because they are copied out unchanged.
        return size + value.unknownFields.size
    }

    override fun encode(valueHolder: com.squareup.wire.ProtoWriter, message: Any) {
        val value = message as Product
        if (value.name != "") {
            STRING.encodeWithTag(valueHolder, 1, value.name)
        }
        if (value.version != "") {
            STRING.encodeWithTag(valueHolder, 2, value.version)
        }
        if (value.platform != "") {
            STRING.encodeWithTag(valueHolder, 3, value.platform)
        }
        if (value.sdkName != "") {
            STRING.encodeWithTag(valueHolder, 4, value.sdkName)
        }
        if (value.sdkVersion != "") {
            STRING.encodeWithTag(valueHolder, 5, value.sdkVersion)
        }
        if (value.url != "") {
            STRING.encodeWithTag(valueHolder, 6, value.url)
        }
        IndexedString.ADAPTER.asRepeated()
            .encodeWithTag(valueHolder, 7, value.triggerPosition)
        if (value.family != "") {
            STRING.encodeWithTag(valueHolder, 8, value.family)
        }
        if (value.viewId != "") {
            STRING.encodeWithTag(valueHolder, 9, value.viewId)
        }
        if (value.previousViewId != "") {
            STRING.encodeWithTag(valueHolder, 10, value.previousViewId)
        }
        if (value.viewType != "") {
            STRING.encodeWithTag(valueHolder, 11, value.viewType)
        }
        if (value.previousViewType != "") {
            STRING.encodeWithTag(valueHolder, 12, value.previousViewType)
        }
        // Raw unknown bytes go last, after tag 12, matching the layout of the reverse encode.
        valueHolder.writeBytes(value.unknownFields)
    }
}
