/*
 * Maps a Content of id, type and revision strings to and from protobuf under tags 1, 2 and 3,
 * carrying unknown fields through unchanged. decode collects the strings and the unknown bytes
 * before building Content once. encode writes the non-empty strings plus the unknown bytes, and
 * encodedSize adds up the same terms.
 */
package analytics.events

import com.squareup.wire.ReverseProtoWriter
import okio.Buffer
import okio.ByteString
import app.proto.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter

internal class NameTripleAdapter(type: Class<Content>) : ProtoAdapter<Content>(type) {
  override fun decode(reader: ProtoReader): Content {
    var id = ""
    var type = ""
    var revision = ""
    val token = reader.beginMessage()
    while (true) when (val tag = reader.nextTag()) {
      -1 -> break
      1 -> id = STRING.decode(reader)
      2 -> type = STRING.decode(reader)
      3 -> revision = STRING.decode(reader)
      else -> reader.readUnknownField(tag)
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    val unknownFieldsBuilder = if (unknownFields.size > 0) Buffer().write(
      ByteString.EMPTY
    ).write(unknownFields) else null
    return Content(id, type, revision, unknownFieldsBuilder?.run {
      readByteString(size) } ?: ByteString.EMPTY)
  }

  override fun encode(writer: ReverseProtoWriter, value: Content) {
    // Unknown bytes are written first and the known strings from tag 3 down, since the reverse
    // writer prepends; the result lists tag 1 first and unknown bytes last.
    writer.writeBytes(value.unknownFields)
    if (value.revision != "") STRING.encodeWithTag(writer, 3,
        value.revision)
    if (value.type != "") STRING.encodeWithTag(writer, 2, value.type)
    if (value.id != "") STRING.encodeWithTag(writer, 1, value.id)
  }

  override fun encode(writer: ProtoWriter, value: Content) {
    if (value.id != "") STRING.encodeWithTag(writer, 1, value.id)
    if (value.type != "") STRING.encodeWithTag(writer, 2, value.type)
    if (value.revision != "") STRING.encodeWithTag(writer, 3,
        value.revision)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Must keep the same empty-string checks as both encode overloads, or the declared length will
   * not match the bytes written.
   */
  override fun encodedSize(value: Content): Int =
    (if (value.id != "") STRING.encodedSizeWithTag(1, value.id) else 0) +
    (if (value.type != "") STRING.encodedSizeWithTag(2, value.type) else 0) +
    (if (value.revision != "") STRING.encodedSizeWithTag(3,
        value.revision) else 0) +
    value.unknownFields.size
}
