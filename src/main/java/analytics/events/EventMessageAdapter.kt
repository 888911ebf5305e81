/*
 * Encodes and decodes an Event2: two strings, an optional Content, a repeated EventValue2 list, an
 * optional Instant, and optional Client, Product and Referrer2 messages under tags 1 to 8. decode
 * fills locals with defaults, overwrites or appends them as tags arrive, then passes them and any
 * unknown-field bytes to the Event2 constructor in one call. The two encode overloads and
 * encodedSize apply the same skip rules, an empty string or null, so the size reported matches the
 * bytes produced.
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

internal class EventMessageAdapter(type: Class<Event2>) : ProtoAdapter<Event2>(type) {

  override fun decode(reader: ProtoReader): Event2 {
    var name = ""
    var type = ""
    var content: Content? = null
    val values = MinusIcon.newMutableList<EventValue2>()
    var time: Instant? = null
    var client: Client? = null
    var target: Product? = null
    var referrer: Referrer2? = null
    val token = reader.beginMessage()
    // Tag order in the input does not matter. A repeated tag 4 appends to values, while any other
    // known tag seen twice keeps only its last value.
    while (true) when (val tag = reader.nextTag()) {
      -1 -> break
      1 -> name = STRING.decode(reader)
      2 -> type = STRING.decode(reader)
      3 -> content = Content.ADAPTER.decode(reader)
      4 -> values.add(EventValue2.ADAPTER.decode(reader))
      5 -> time = INSTANT.decode(reader)
      6 -> client = Client.ADAPTER.decode(reader)
      7 -> target = Product.ADAPTER.decode(reader) as Product
      8 -> referrer = Referrer2.ADAPTER.decode(reader) as Referrer2
      else -> reader.readUnknownField(tag)
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    // Unknown bytes are copied only when present; otherwise the message gets ByteString.EMPTY.
    val unknownFieldsBuilder = if (unknownFields.size > 0) Buffer().write(ByteString.EMPTY).write(unknownFields) else null
    return Event2(name, type, content, values, time, client, target, referrer, unknownFieldsBuilder?.run {
      readByteString(size) } ?: ByteString.EMPTY)
  }

  override fun encode(writer: ReverseProtoWriter, value: Event2) {
    // Fields go in from tag 8 down to tag 1 because the reverse writer prepends. The final bytes
    // therefore follow the same tag order as the forward overload, with unknown fields at the end.
    writer.writeBytes(value.unknownFields)
    value.referrer?.also {
      Referrer2.ADAPTER.encodeWithTag(writer, 8, it)
    }
    value.product?.also {
      Product.ADAPTER.encodeWithTag(writer, 7, it)
    }
    value.client?.also {
      Client.ADAPTER.encodeWithTag(writer, 6, it)
    }
    value.time?.also {
      INSTANT.encodeWithTag(writer, 5, it)
    }
    EventValue2.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.eventValues)
    value.content?.also {
      Content.ADAPTER.encodeWithTag(writer, 3, it)
    }
    if (value.type != "") STRING.encodeWithTag(writer, 2, value.type)
    if (value.name != "") STRING.encodeWithTag(writer, 1, value.name)
  }

  override fun encode(writer: ProtoWriter, value: Event2) {
    if (value.name != "") STRING.encodeWithTag(
      writer, 1, value.name)
    if (value.type != "") STRING.encodeWithTag(
      writer, 2, value.type)
    value.content?.also {
      Content.ADAPTER.encodeWithTag(writer, 3, it)
    }
    // Called without a guard, unlike the optional fields; each list element is written under tag
    // 4.
    EventValue2.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.eventValues)
    value.time?.also { INSTANT.encodeWithTag(writer, 5, it) }
    value.client?.also { Client.ADAPTER.encodeWithTag(writer, 6, it) }
    value.product?.also { Product.ADAPTER.encodeWithTag(writer, 7, it) }
    value.referrer?.also { Referrer2.ADAPTER.encodeWithTag(writer, 8, it) }
    writer.writeBytes(value.unknownFields)
  }

  override fun encodedSize(value: Event2): Int =
    (if (value.name != "") STRING.encodedSizeWithTag(
      1, value.name) else 0) +
    (if (value.type != "") STRING.encodedSizeWithTag(
        2, value.type) else 0) +
    (value.content?.let {
      Content.ADAPTER.encodedSizeWithTag(3, it) } ?: 0) +
    EventValue2.ADAPTER.asRepeated().encodedSizeWithTag(4,
      value.eventValues) + (value.time?.let { INSTANT.encodedSizeWithTag(
      5, it) } ?: 0) +
    (value.client?.let { Client.ADAPTER.encodedSizeWithTag(
      6, it) } ?: 0) +
    (value.product?.let { Product.ADAPTER.encodedSizeWithTag(
      7, it) } ?: 0) +
    (value.referrer?.let { Referrer2.ADAPTER.encodedSizeWithTag(
      8, it) } ?: 0) + value.unknownFields.size
}
