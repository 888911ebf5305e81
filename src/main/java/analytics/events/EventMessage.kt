/*
 * Holds an event's fields as mutable JVM fields, plus its unknown-field bytes, which may sit in a
 * Buffer until getUnknownFields first drains it into a cached ByteString.
 */
package analytics.events

import okio.Buffer
import okio.ByteString
import app.ui3.MinusIcon
import java.time.Instant

internal class EventMessage {
  @JvmField var header: Content? = null
  @JvmField var timestamp: Instant? = null
  @JvmField var source: Client? = null
  @JvmField var target: Product? = null
  @JvmField var details: Referrer2? = null
  @JvmField var title = ""
  @JvmField var description = ""
  @JvmField var items: List<EventValue2> = MinusIcon.newMutableList()

  @Transient @JvmField var unknownFieldsBuilder: Buffer? = null

  @Transient @JvmField var unknownFields = ByteString.EMPTY

  public fun getUnknownFields(): ByteString {
    val b = unknownFieldsBuilder
    // Reading empties the buffer, so the builder is dropped and later calls return the cached
    // bytes.
    if (b != null) {
      unknownFields = b.readByteString(b.size)
      unknownFieldsBuilder = null
    }
    return unknownFields
  }

}
