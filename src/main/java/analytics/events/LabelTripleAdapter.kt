/*
 * Serialises an Experiment made of three strings, the experiment, variant and project ids under
 * tags 1, 2 and 3, plus unknown-field bytes kept from decoding. An id left empty is neither
 * written nor counted in encodedSize, so it decodes back as empty. A round trip cannot tell an
 * absent id from an empty one.
 */
package analytics.events

import com.squareup.wire.ReverseProtoWriter
import okio.Buffer
import okio.ByteString
import app.proto.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter

internal class LabelTripleAdapter(type: Class<Experiment>) : ProtoAdapter<Experiment>(type) {
  override fun decode(reader: ProtoReader): Experiment {
    var experimentId = ""
    var variantId = ""
    var projectId = ""
    val token = reader.beginMessage()
    // Each known tag overwrites its local, so a duplicated tag 2 keeps the later variant id;
    // anything else is collected as unknown.
    while (true) when (val tag = reader.nextTag()) {
      -1 -> break
      1 -> experimentId = STRING.decode(reader)
      2 -> variantId = STRING.decode(reader)
      3 -> projectId = STRING.decode(reader)
      else -> reader.readUnknownField(tag)
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    val unknownFieldsBuilder = if (unknownFields.size > 0) Buffer().write(
      ByteString.EMPTY
    ).write(unknownFields) else null
    return Experiment(experimentId, variantId, projectId, unknownFieldsBuilder?.run {
      readByteString(size) } ?: ByteString.EMPTY)
  }

  override fun encode(writer: ReverseProtoWriter, value: Experiment) {
    writer.writeBytes(value.unknownFields)
    if (value.projectId != "") STRING.encodeWithTag(writer, 3,
        value.projectId)
    if (value.variantId != "") STRING.encodeWithTag(writer, 2,
        value.variantId)
    if (value.experimentId != "") STRING.encodeWithTag(writer, 1,
        value.experimentId)
  }

  override fun encode(writer: ProtoWriter, value: Experiment) {
    if (value.experimentId != "") STRING.encodeWithTag(writer, 1,
        value.experimentId)
    if (value.variantId != "") STRING.encodeWithTag(writer, 2,
        value.variantId)
    if (value.projectId != "") STRING.encodeWithTag(writer, 3,
        value.projectId)
    writer.writeBytes(value.unknownFields)
  }

  override fun encodedSize(value: Experiment): Int =
    (if (value.experimentId != "") STRING.encodedSizeWithTag(1,
        value.experimentId) else 0) +
    (if (value.variantId != "") STRING.encodedSizeWithTag(2,
        value.variantId) else 0) +
    (if (value.projectId != "") STRING.encodedSizeWithTag(3,
        value.projectId) else 0) + value.unknownFields.size
}
