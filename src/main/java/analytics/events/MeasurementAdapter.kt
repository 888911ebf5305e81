/*
 * Converts an EventValue2 made of a key, a string value and a double between objects and protobuf
 * bytes. decode starts every field at its default and replaces it as tags 1 to 3 arrive. Both
 * encode paths skip defaults, then append the preserved unknown bytes.
 */
package analytics.events

import com.squareup.wire.ReverseProtoWriter
import okio.Buffer
import okio.ByteString
import app.proto.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter

internal class MeasurementAdapter(type: Class<EventValue2>) :
    ProtoAdapter<EventValue2>(type) {
  override fun decode(reader: ProtoReader): EventValue2 {
    var key = ""
    var stringValue = ""
    var numericValue = 0.0
    val type = reader.beginMessage()
    while (true) when (val tag = reader.nextTag()) {
      -1 -> break
      1 -> key = STRING.decode(reader)
      2 -> stringValue = STRING.decode(reader)
      // Tag 3 is decoded as a 64-bit double, and numericValue stays 0.0 when the field is absent.
      3 -> numericValue = DOUBLE.decode(reader)
      else -> reader.readUnknownField(tag)
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(type)
    val unknownFieldsBuilder = if (unknownFields.size > 0) Buffer().write(
      ByteString.EMPTY).write(unknownFields) else null
    return EventValue2(
      key, stringValue, numericValue, unknownFieldsBuilder?.run {
        readByteString(size) } ?: ByteString.EMPTY)
  }

  override fun encode(writer: ReverseProtoWriter, value: EventValue2) {
    writer.writeBytes(value.unknownFields)
    // Only a value equal to 0.0 is left out, so a measurement of exactly zero is not sent and
    // decodes back as 0.0.
    if (!value.numericValue.equals(0.0)) DOUBLE.encodeWithTag(
      writer, 3, value.numericValue)
    if (value.stringValue != "") STRING.encodeWithTag(
      writer, 2, value.stringValue)
    if (value.key != "") STRING.encodeWithTag(writer, 1, value.key)
  }

  override fun encode(writer: ProtoWriter, value: EventValue2) {
    if (value.key != "") STRING.encodeWithTag(writer, 1, value.key)
    if (value.stringValue != "") STRING.encodeWithTag(
      writer, 2, value.stringValue)
    if (!value.numericValue.equals(0.0)) DOUBLE.encodeWithTag(
      writer, 3, value.numericValue)
    writer.writeBytes(value.unknownFields)
  }

  override fun encodedSize(value: EventValue2): Int =
    (if (value.key != "") STRING.encodedSizeWithTag(1, value.key) else 0) +
    (if (value.stringValue != "") STRING.encodedSizeWithTag(
      2, value.stringValue) else 0) +
    (if (value.numericValue.equals(0.0)) 0 else DOUBLE.encodedSizeWithTag(
          3, value.numericValue)) + value.unknownFields.size
}
