/*
 * Reads and writes an HStack as a six-element structure in which items is the only required
 * element. The serializers for items and alignment are taken from HStack.serializers, positions 0
 * and 1. Shadow, clickable and modifiers use their own serializers in nullable form, and spacing
 * is a plain Int. deserialize sets one bit in seen for each index it meets, then hands the mask
 * and all raw values to an HStack constructor that takes the mask first. serialize writes items
 * every time, and writes each other element only when it is non-null or non-zero, or when the
 * format asks for defaults. The descriptor, childSerializers, the bit values and the when branches
 * all share one index order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer as Serializer
import kotlinx.serialization.UnknownFieldException

/**
 * Serialization for HStack Kotlin data class.
 */
object HStackSerializer : GeneratedSerializer<HStack> {
  /**
   * The serial name is the bare "HStack", with no package prefix. The five optional elements may
   * be left out by a format.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "HStack",
    this, 6
  ).apply {
    addElement(name = "items", isOptional = false)
    addElement(name = "alignment", isOptional = true)
    addElement(name = "shadow", isOptional = true)
    addElement(name = "clickable", isOptional = true)
    addElement(name = "spacing", isOptional = true)
    addElement(name = "modifiers", isOptional = true)
  }

  /**
   * Alignment is wrapped as nullable because the field can hold null. Spacing stays non-nullable
   * because its absent value is 0, not null.
   */
  override fun childSerializers(): Array<Serializer<*>> {
    val s = HStack.serializers
    return arrayOf(
      s[0],
      (s[1] as Serializer<StackAlignment>).nullable,
      ShadowSerializer.nullable,
      ClickableSerializer.nullable,
      Int.serializer(),
      ModifiersSerializer.nullable
    )
  }

  override fun deserialize(decoder: Decoder): HStack {
    // bit mask of the elements read, checked by the constructor
    var seen = 0
    var items: Items? = null
    var alignment: StackAlignment? = null
    var shadow: Shadow? = null
    var clickable: Clickable? = null
    // Spacing starts at 0, which is the same value that serialize leaves out. A missing index 4
    // therefore reads back as 0.
    var spacing: Int = 0
    var modifiers: Modifiers? = null
    decoder.decodeStructure(descriptor) {
      val s = HStack.serializers
      var isDone = false
      while (!isDone) {
        when (val index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> isDone = true
          0 -> {
            items = decodeSerializableElement(
              descriptor = descriptor,
              index = 0,
              deserializer = s[0] as Serializer<Items>, previousValue = items
            )
            // Index n sets bit 1 shl n, so reading all six elements gives 0x3F, and reading only
            // items gives 1.
            seen = seen or 1
          }
          1 -> {
            alignment = decodeNullableSerializableElement(
              descriptor = descriptor,
              index = 1,
              deserializer = s[1] as Serializer<StackAlignment>, previousValue = alignment
            )
            seen = seen or 2
          }
          2 -> {
            shadow = decodeNullableSerializableElement(
              descriptor = descriptor,
              index = 2,
              deserializer = ShadowSerializer, previousValue = shadow
            )
            seen = seen or 4
          }
          3 -> {
            clickable = decodeNullableSerializableElement(
              descriptor = descriptor,
              index = 3,
              deserializer = ClickableSerializer, previousValue = clickable
            )
            seen = seen or 8
          }
          4 -> {
            spacing = decodeIntElement(descriptor = descriptor, index = 4)
            seen = seen or 0x10
          }
          5 -> {
            modifiers = decodeNullableSerializableElement(
              descriptor = descriptor,
              index = 5,
              deserializer = ModifiersSerializer, previousValue = modifiers
            )
            seen = seen or 0x20
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Unread elements arrive here as null, or as 0 for spacing. Unlike
    // ContentIdentifierSerializer, no missing-field check runs before construction.
    return HStack(
      seen,
      items,
      alignment,
      shadow,
      clickable,
      spacing,
      modifiers
    )
  }

  override fun serialize(encoder: Encoder, value: HStack) {
    encoder.encodeStructure(descriptor) {
      val s = HStack.serializers
      encodeSerializableElement(descriptor, 0, s[0] as Serializer<Items>, value.items)
      // shouldEncodeElementDefault lets the format force the element out. Otherwise a null
      // alignment is skipped, and reading the output back leaves bit 2 clear.
      if (shouldEncodeElementDefault(descriptor, 1) || value.alignment != null) {
        encodeNullableSerializableElement(descriptor, 1, s[1] as Serializer<StackAlignment>, value.alignment)
      }
      if (shouldEncodeElementDefault(descriptor, 2) || value.shadow != null) {
        encodeNullableSerializableElement(descriptor, 2, ShadowSerializer, value.shadow)
      }
      if (shouldEncodeElementDefault(descriptor, 3) || value.clickable != null) {
        encodeNullableSerializableElement(descriptor, 3, ClickableSerializer, value.clickable)
      }
      // Example: spacing 8 writes index 4. Spacing 0 writes nothing, and deserialize keeps its
      // local value of 0.
      if (shouldEncodeElementDefault(descriptor, 4) || value.spacing != 0) {
        encodeIntElement(descriptor, 4, value.spacing)
      }
      if (shouldEncodeElementDefault(descriptor, 5) || value.modifiers != null) {
        encodeNullableSerializableElement(
          descriptor, 5,
          ModifiersSerializer, value.modifiers
        )
      }
    }
  }

  /**
   * HStack is not generic, so this array is empty.
   */
  override fun typeParametersSerializers(): Array<Serializer<*>> {
    return emptyArray()
  }
}
