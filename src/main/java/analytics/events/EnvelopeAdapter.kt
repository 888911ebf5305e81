/*
 * Reads and writes a Device message: a user-agent string under tag 1 and optional nested Hardware,
 * OperatingSystem and Software messages under tags 2 to 4, each decoded by that type's own
 * ADAPTER. Unrecognised tags are gathered into an unknown-field blob that is stored on the Device
 * and written back verbatim on encode, so a round trip keeps fields this adapter does not model. A
 * field left at its default, an empty ua or a null nested message, is omitted on encode and
 * counted as zero in encodedSize.
 */
package analytics.events

import com.squareup.wire.ReverseProtoWriter
import okio.Buffer
import okio.ByteString
import app.proto.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter

internal class EnvelopeAdapter(type: Class<Device>) :
    ProtoAdapter<Device>(type) {
  override fun decode(reader: ProtoReader): Device {
    var ua = ""
    var hardware: Hardware? = null
    var os: OperatingSystem? = null
    var software: Software? = null
    val token = reader.beginMessage()
    while (true) when (val tag = reader.nextTag()) {
      -1 -> break
      1 -> ua = STRING.decode(reader)
      // A second tag 2 replaces the earlier Hardware rather than merging into it. Tags 3 and 4
      // behave the same.
      2 -> hardware = Hardware.ADAPTER.decode(reader) as Hardware
      3 -> os = OperatingSystem.ADAPTER.decode(reader) as OperatingSystem
      4 -> software = Software.ADAPTER.decode(reader) as Software
      else -> reader.readUnknownField(tag)
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    val unknownFieldsBuilder = if (unknownFields.size > 0) Buffer().write(
      ByteString.EMPTY
    ).write(unknownFields) else null
    return Device(ua, hardware, os, software, unknownFieldsBuilder?.run {
      readByteString(size)
    } ?: ByteString.EMPTY)
  }

  override fun encode(writer: ReverseProtoWriter, value: Device) {
    writer.writeBytes(value.unknownFields)
    value.software?.also { Software.ADAPTER.encodeWithTag(writer, 4, it) }
    value.os?.also { OperatingSystem.ADAPTER.encodeWithTag(writer, 3, it) }
    value.hardware?.also { Hardware.ADAPTER.encodeWithTag(writer, 2, it) }
    // Written last because the reverse writer prepends, so the emitted bytes still start with tag
    // 1.
    if (value.ua != "") STRING.encodeWithTag(writer, 1, value.ua)
  }

  override fun encode(writer: ProtoWriter, value: Device) {
    if (value.ua != "") STRING.encodeWithTag(writer, 1, value.ua)
    value.hardware?.also { Hardware.ADAPTER.encodeWithTag(writer, 2, it) }
    value.os?.also { OperatingSystem.ADAPTER.encodeWithTag(writer, 3, it) }
    value.software?.also { Software.ADAPTER.encodeWithTag(writer, 4, it) }
    writer.writeBytes(value.unknownFields)
  }

  override fun encodedSize(value: Device): Int =
    (if (value.ua != "") STRING.encodedSizeWithTag(1, value.ua) else 0) +
    (value.hardware?.let { Hardware.ADAPTER.encodedSizeWithTag(2, it) } ?:
    0) + (value.os?.let { OperatingSystem.ADAPTER.encodedSizeWithTag(3, it) }
    ?: 0) + (value.software?.let { Software.ADAPTER.encodedSizeWithTag(4, it) }
    ?: 0) + value.unknownFields.size
}
