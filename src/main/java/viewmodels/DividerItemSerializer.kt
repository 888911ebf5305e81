/*
 * Reads and writes DividerItem as a two-element structure: a required Int thickness at index 0 and
 * an optional nullable Modifiers at index 1. deserialize walks element indices until DECODE_DONE
 * and records each element it reads in a bitmask. Only after the structure ends does it check that
 * thickness arrived. serialize always writes thickness, and writes modifiers only when it is
 * non-null or the format asks for defaults. The serial name DividerItem is what the Item sealed
 * serializer from ItemSerializerFactory matches against the type discriminator.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DividerItemSerializer : GeneratedSerializer<DividerItem> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("DividerItem", this, 2).apply {
    // false marks thickness as required, so the missing-field error below reports it by this name.
    addElement("thickness", false)
    addElement("modifiers", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val modifiersSerializer = ModifiersSerializer
      .nullable
    return arrayOf<KSerializer<*>>(Int.serializer(), modifiersSerializer)
  }

  override fun deserialize(decoder: Decoder): DividerItem {
    val input = decoder.beginStructure(descriptor)
    var modifiers: Modifiers? = null
    var thickness = 0
    // Bit 1 is set when thickness is read and bit 2 when modifiers is read. For example, input
    // holding only modifiers leaves seen = 2, and 2 and 1 = 0 fails the check after the loop.
    var seen = 0
    var readAll = false
    while (!readAll) {
      when (val index = input.decodeElementIndex(descriptor)) {
        DECODE_DONE -> readAll = true
        0 -> {
          thickness = input.decodeIntElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          modifiers = input.decodeNullableSerializableElement<Modifiers>(
            descriptor,
            1,
            ModifiersSerializer,
            modifiers
          )
          seen = seen or 2
        }

        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // thickness has no default and must be present
    if ((seen and 1) != 1) {
      throwMissingFieldException(seen, 1, descriptor)
    }
    return DividerItem(
      thickness = thickness,
      modifiers = modifiers
    )
  }

  override fun serialize(encoder: Encoder, value: DividerItem) {
    val output = encoder.beginStructure(descriptor)
    output.encodeIntElement(descriptor, 0, value.thickness)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.modifiers != null) {
      output.encodeNullableSerializableElement(descriptor, 1, ModifiersSerializer, value.modifiers)
    }
    output.endStructure(descriptor)
  }
}
