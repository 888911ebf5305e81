/*
 * Converts Heading to and from a structure named heading with one required string element, text.
 * Decoding reads element indices until -1 and sets bit 0 of a mask when text is read. It throws a
 * missing-field exception if that bit is still clear. Encoding always writes text, and any
 * unexpected element index fails with UnknownFieldException.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.serial

import kotlinx.serialization.encoding.CompositeEncoder as l0_2
import kotlinx.serialization.internal.StringSerializer as t0_2
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer as qc_a_2
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object HeadingSerializer : GeneratedSerializer<Any> {

  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("heading", this, 1).apply {
    // false makes text required, and the mask check in deserialize enforces that.
    addElement("text", false)
  }

  override fun childSerializers(): Array<qc_a_2<*>> {
    return arrayOf(
      t0_2,
    )
  }

  override fun deserialize(decoder: Decoder): Any {
    val descriptor = this.descriptor
    var text = null as String?
    val beginStructure = decoder.beginStructure(descriptor)

    var shouldContinue = true
    var index = 0
    while (shouldContinue) {
      val position = beginStructure.decodeElementIndex(descriptor)
      if (position == -1) {
        shouldContinue = false;
      } else if (position == 0) {
        // If text appears twice, the later value replaces the earlier one.
        text = beginStructure.decodeStringElement(descriptor, 0)
        index = index or 1
      } else {
        throw UnknownFieldException(position)
      }
    }
    beginStructure.endStructure(descriptor)
    // The text field is required
    if ((index and 1) != 1) {
      // For input with no text the mask is 0, so the required mask 1 is not met and the exception
      // names text.
      throwMissingFieldException(index, 1, descriptor)
    }
    return Heading(
      text!!
    )
  }

  override fun serialize(encoder: Encoder, value: Any) {
    value as Heading
    val descriptor = this.descriptor

    val text = value.text
    val composite = encoder.beginStructure(descriptor)

    composite.encodeStringElement(descriptor, 0, text)
    composite.endStructure(descriptor)
  }
}
