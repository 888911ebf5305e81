/*
 * Decoding gathers the eight string fields into a slot array by tag and the rest into locals, then
 * builds the VideoEvent; encoding and encodedSize walk the same strings through texts() and skip
 * the same defaults, so both agree on the bytes.
 */
package analytics.events

import app.proto.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import app.ui3.MinusIcon
import java.time.Instant

/**
 * VideoEvent: tag 1 time, 2 to 9 its strings in constructor order, 10 currentPosition, 11 isLive
 * and the repeated eventValues under 12. Empty strings, zeros, false and a null time are not
 * written.
 */
internal class VideoEventAdapter(type: Class<VideoEvent>) : ProtoAdapter<VideoEvent>(type) {
  override fun decode(reader: ProtoReader): VideoEvent {
    var time: Instant? = null
    // Slot is tag − 2: tag 2 fills slot 0 (type) and tag 9 slot 7 (contentId); a string not sent
    // stays empty.
    val texts = Array(8) { "" }
    var position = 0L
    var isLive = false
    val values = MinusIcon.newMutableList<EventValue2>()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> time = INSTANT.decode(reader)
        in 2..9 -> texts[tag - 2] = STRING.decode(reader)
        10 -> position = INT64.decode(reader)
        11 -> isLive = BOOL.decode(reader)
        12 -> values.add(EventValue2.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return VideoEvent(time, texts[0], texts[1], texts[2], texts[3], texts[4], texts[5], texts[6], texts[7],
      position, isLive, values, unknownFields)
  }

  /**
   * Must follow the constructor order that decode uses, since the list index decides each string's
   * tag.
   */
  private fun texts(value: VideoEvent) = listOf(value.type, value.subtype, value.productName, value.productPlatform,
    value.userId, value.clientId, value.playbackId, value.contentId)

  override fun encode(writer: ProtoWriter, value: VideoEvent) {
    value.time?.also { INSTANT.encodeWithTag(writer, 1, it) }
    // Index i is written under tag i + 2, so productPlatform at index 3 goes out as tag 5.
    texts(value).forEachIndexed { i, text -> if (text != "") STRING.encodeWithTag(writer, i + 2, text) }
    if (value.currentPosition != 0L) INT64.encodeWithTag(writer, 10, value.currentPosition)
    // False is left out; decode then defaults isLive to false.
    if (value.isLive) BOOL.encodeWithTag(writer, 11, true)
    EventValue2.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.eventValues)
    writer.writeBytes(value.unknownFields)
  }

  override fun encodedSize(value: VideoEvent): Int =
    (value.time?.let { INSTANT.encodedSizeWithTag(1, it) } ?: 0) +
    texts(value).withIndex().sumOf { (i, text) -> if (text != "") STRING.encodedSizeWithTag(i + 2, text) else 0 } +
    (if (value.currentPosition != 0L) INT64.encodedSizeWithTag(10, value.currentPosition) else 0) +
    (if (value.isLive) BOOL.encodedSizeWithTag(11, true) else 0) +
    EventValue2.ADAPTER.asRepeated().encodedSizeWithTag(12, value.eventValues) +
    value.unknownFields.size
}
