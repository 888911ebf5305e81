/*
 * Decoding reads each field into a local starting at its default and builds the Client at the end;
 * encoding writes only fields that differ from those defaults, and encodedSize applies the same
 * tests so the size it reports matches the bytes written. Fields with unknown tags are kept as
 * bytes and written back after the known ones.
 */
package analytics.events

import app.proto.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import app.ui3.MinusIcon

/**
 * Client: tags 1 id, 2 userId, 3 sessionId, 4 device, 5 minutesSinceLastSession, 6 sessionCount
 * and the repeated experiments under 7. Empty strings, zeros and a null device are not written.
 */
internal class ClientAdapter(type: Class<Client>) : ProtoAdapter<Client>(type) {
  override fun decode(reader: ProtoReader): Client {
    var id = ""
    var userId = ""
    var sessionId = ""
    var device: Device? = null
    var minutes = 0L
    var sessionCount = 0
    val experiments = MinusIcon.newMutableList<Experiment>()
    // forEachTag returns the bytes gathered by readUnknownField for tags not listed here.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> id = STRING.decode(reader)
        2 -> userId = STRING.decode(reader)
        3 -> sessionId = STRING.decode(reader)
        4 -> device = Device.ADAPTER.decode(reader)
        5 -> minutes = INT64.decode(reader)
        6 -> sessionCount = INT32.decode(reader)
        // Each tag-7 entry appends one experiment, so they keep their order on the wire.
        7 -> experiments.add(Experiment.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    // A field absent from the message keeps its default, which is also what encode leaves out, so
    // a decoded Client encodes to the same fields.
    return Client(id, userId, sessionId, device, minutes, sessionCount, experiments, unknownFields)
  }

  override fun encode(writer: ProtoWriter, value: Client) {
    if (value.id != "") STRING.encodeWithTag(writer, 1, value.id)
    if (value.userId != "") STRING.encodeWithTag(writer, 2, value.userId)
    if (value.sessionId != "") STRING.encodeWithTag(writer, 3, value.sessionId)
    value.device?.also { Device.ADAPTER.encodeWithTag(writer, 4, it) }
    if (value.minutesSinceLastSession != 0L) INT64.encodeWithTag(writer, 5, value.minutesSinceLastSession)
    if (value.sessionCount != 0) INT32.encodeWithTag(writer, 6, value.sessionCount)
    Experiment.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.experiments)
    writer.writeBytes(value.unknownFields)
  }

  override fun encodedSize(value: Client): Int =
    (if (value.id != "") STRING.encodedSizeWithTag(1, value.id) else 0) +
    (if (value.userId != "") STRING.encodedSizeWithTag(2, value.userId) else 0) +
    (if (value.sessionId != "") STRING.encodedSizeWithTag(3, value.sessionId) else 0) +
    (value.device?.let { Device.ADAPTER.encodedSizeWithTag(4, it) } ?: 0) +
    (if (value.minutesSinceLastSession != 0L) INT64.encodedSizeWithTag(5, value.minutesSinceLastSession) else 0) +
    (if (value.sessionCount != 0) INT32.encodedSizeWithTag(6, value.sessionCount) else 0) +
    Experiment.ADAPTER.asRepeated().encodedSizeWithTag(7, value.experiments) +
    value.unknownFields.size
}
