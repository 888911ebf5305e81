/*
 * Converts Icon2 to and from a kotlinx.serialization format under the serial name Icon, as six
 * elements that are all optional. deserialize collects whichever elements the decoder reports,
 * leaves absent ones null and replaces a missing iconType with IconType.UNKNOWN. serialize skips
 * each element that holds that same default unless the format asks for defaults, so the same field
 * values come back after a round trip. The IconType serializer comes from Icon2.serializers slot
 * 0.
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

/** GENERATED SERIALIZER: DO NOT MODIFY **/
@OptIn(InternalSerializationApi::class)
object IconSerializer: GeneratedSerializer<Icon2> {
  /**
   * Every element is optional, so an empty structure decodes without error.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("Icon", this@IconSerializer, 6).also{
    it.addElement("iconType", true)
    it.addElement("accessibilityLabel", true)
    it.addElement("tint", true)
    it.addElement("width", true)
    it.addElement("height", true)
    it.addElement("modifiers", true)
  }
  /**
   * Slot order must match the descriptor's element indices. Only iconType is read through a
   * non-nullable serializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      Icon2.serializers[0]!!,
      String.serializer().nullable,
      String.serializer().nullable,
      Int.serializer().nullable,
      Int.serializer().nullable,
      ModifiersSerializer.nullable
    )
  }
  override fun deserialize(decoder: Decoder): Icon2 {
    val compositeDecoder = decoder.beginStructure(descriptor)
    val serializers = Icon2.serializers
    var _iconType: IconType? = null
    var _accessibilityLabel: String? = null
    var _tint: String? = null
    var _width: Int? = null
    var _height: Int? = null
    var _modifiers: Modifiers? = null
    // Bits 1, 2, 4, 8, 16 and 32 flag elements 0 to 5. No element is required, so the mask is
    // never checked.
    var _bitMask: Int = 0
    var _index: Int
    // Accepts elements in any order until DECODE_DONE. An index past 5 throws
    // UnknownFieldException.
    loop@ while(true) {
      _index = compositeDecoder.decodeElementIndex(descriptor)
      when(_index) {
        DECODE_DONE -> {
          break@loop
        }
        0 -> {
          _bitMask = _bitMask or 1
          _iconType = compositeDecoder.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<IconType>, _iconType)
        }
        1 -> {
          _bitMask = _bitMask or 2
          // accessibilityLabel and tint go through the nullable decode, so an explicit null in the
          // input stays null.
          _accessibilityLabel = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), _accessibilityLabel)
        }
        2 -> {
          _bitMask = _bitMask or 4
          _tint = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), _tint)
        }
        3 -> {
          _bitMask = _bitMask or 8
          _width = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), _width)
        }
        4 -> {
          _bitMask = _bitMask or 16
          _height = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), _height)
        }
        5 -> {
          _bitMask = _bitMask or 32
          _modifiers = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, ModifiersSerializer, _modifiers)
        }
        else -> throw UnknownFieldException(_index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // A missing iconType becomes IconType.UNKNOWN. For example, input holding only width 24 gives
    // UNKNOWN, width 24 and every other field null.
    return Icon2(
      iconType = _iconType ?: IconType.UNKNOWN,
      accessibilityLabel = _accessibilityLabel,
      tint = _tint,
      width = _width,
      height = _height,
      modifiers = _modifiers
    )
  }
  override fun serialize(encoder: Encoder, value: Icon2) {
    val descriptor: SerialDescriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    val serializers: Array<KSerializer<*>?> = Icon2.serializers
    // UNKNOWN is treated as the default here, matching the fallback in deserialize, so it is left
    // out unless the format asks for defaults.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.iconType != IconType.UNKNOWN)
    {
      compositeEncoder.encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<IconType>, value.iconType)
    }
    // The remaining elements follow one rule: each is written only when it is non-null or when
    // defaults are requested.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.accessibilityLabel != null)
    {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.accessibilityLabel)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.tint != null)
    {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.tint)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.width != null)
    {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.width)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.height != null)
    {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.height)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.modifiers != null)
    {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 5, ModifiersSerializer, value.modifiers)
    }
    compositeEncoder.endStructure(descriptor)
  }
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
