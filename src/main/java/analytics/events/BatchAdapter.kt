/*
 * Converts an EventSeq to and from protobuf wire format. decode walks tags until the reader
 * reports -1. It collects repeated Event2 entries under tag 1 and VideoEvent entries under tag 3,
 * plus an optional Instant under tag 2, and keeps any other field as raw bytes. Both encode
 * overloads write the same fields, and encodedSize must sum exactly what they emit.
 */
package analytics.events

import com.squareup.wire.ReverseProtoWriter
import okio.Buffer
import okio.ByteString
import app.proto.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import app.ui3.MinusIcon
import java.time.Instant

internal class BatchAdapter(type: Class<EventSeq>) :
    ProtoAdapter<EventSeq>(type) {
  override fun decode(reader: ProtoReader): EventSeq {
    val events = MinusIcon.newMutableList<Event2>()
    var timeSent: Instant? = null
    val videoEvents = MinusIcon.newMutableList<VideoEvent>()
    val type = reader.beginMessage()
    // Repeated tags append in arrival order, while a second tag 2 overwrites timeSent, so the last
    // one wins.
    while (true) when (val tag = reader.nextTag()) {
      -1 -> break
      1 -> events.add(Event2.ADAPTER.decode(reader))
      2 -> timeSent = INSTANT.decode(reader)
      3 -> videoEvents.add(VideoEvent.ADAPTER.decode(reader))
      else -> reader.readUnknownField(tag)
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(type)
    val unknownFieldsBuilder = if (unknownFields.size > 0) Buffer().write(
      ByteString.EMPTY).write(unknownFields) else null
    return EventSeq(events, videoEvents, timeSent, unknownFieldsBuilder?.run {
      readByteString(size) } ?: ByteString.EMPTY)
  }

  override fun encode(writer: ReverseProtoWriter, value: EventSeq) {
    // The reverse writer fills its buffer from the back, so fields go in in descending order with
    // unknown bytes first. The output then reads 1, 3, 2, unknown, which matches the forward
    // overload.
    writer.writeBytes(value.unknownFields)
    value.timeSent?.also { INSTANT.encodeWithTag(writer, 2, it) }
    VideoEvent.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.videoEvents)
    Event2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
  }

  override fun encode(writer: ProtoWriter, value: EventSeq) {
    Event2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
    VideoEvent.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.videoEvents)
    value.timeSent?.also { INSTANT.encodeWithTag(writer, 2, it) }
    writer.writeBytes(value.unknownFields)
  }

  override fun encodedSize(value: EventSeq): Int =
    Event2.ADAPTER.asRepeated().encodedSizeWithTag(1, value.events) +
    VideoEvent.ADAPTER.asRepeated().encodedSizeWithTag(
      3, value.videoEvents) + (value.timeSent?.let { INSTANT.encodedSizeWithTag(
      2, it) } ?: 0) + value.unknownFields.size
}
