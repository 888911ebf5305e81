/*
 * Converts ContextualMenuItem to and from a kotlinx.serialization format as three elements: label,
 * clickable and iconType, in the order the descriptor fixes. deserialize loops over the element
 * indices the decoder reports, marks each one in a bit mask and rejects input without label.
 * serialize always writes label, and writes the nullable elements only when they are set or when
 * the format wants defaults. The iconType serializer is taken from ContextualMenuItem.serializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/** GENERATED SERIALIZER: DO NOT MODIFY **/
@OptIn(InternalSerializationApi::class)
object ContextualMenuItemSerializer: GeneratedSerializer<ContextualMenuItem> {
  /**
   * Only label is marked non-optional, so it alone must appear in the input.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("viewmodels.ContextualMenuItem", this@ContextualMenuItemSerializer, 3).also{
    it.addElement("label", false)
    it.addElement("clickable", true)
    it.addElement("iconType", true)
  }
  /**
   * The order must match the descriptor's element indices. The nullable wrappers let null be
   * carried for clickable and iconType.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = ContextualMenuItem.serializers
    return arrayOf(
      ParagraphSerializer,
      ClickableSerializer.nullable,
      (serializers[2] as KSerializer<MenuItemIconType>).nullable
    )
  }
  override fun deserialize(decoder: Decoder): ContextualMenuItem {
    val compositeDecoder = decoder.beginStructure(descriptor)
    val serializers = ContextualMenuItem.serializers
    var _label: Paragraph? = null
    var _clickable: Clickable? = null
    var _iconType: MenuItemIconType? = null
    var _bitMask: Int = 0
    var _index: Int
    // Elements may arrive in any order and any of them may be absent. The loop ends only when the
    // decoder reports DECODE_DONE, and an index past 2 throws.
    loop@ while(true) {
      _index = compositeDecoder.decodeElementIndex(descriptor)
      when(_index) {
        DECODE_DONE -> {
          break@loop
        }
        0 -> {
          // Bit 1 flags label, 2 flags clickable and 4 flags iconType. For example, input with
          // only clickable leaves the mask at 2, and 2 and 1 is 0, so the check after the loop
          // throws.
          _bitMask = _bitMask or 1
          _label = compositeDecoder.decodeSerializableElement(descriptor, 0, ParagraphSerializer, _label)
        }
        1 -> {
          _bitMask = _bitMask or 2
          _clickable = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, ClickableSerializer, _clickable)
        }
        2 -> {
          _bitMask = _bitMask or 4
          _iconType = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, serializers[2] as KSerializer<MenuItemIconType>, _iconType)
        }
        else -> throw UnknownFieldException(_index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // "label" is the only required element
    if ((_bitMask and 1) != 1) throwMissingFieldException(_bitMask, 1, descriptor)
    // label is non-null here because its bit was confirmed. clickable and iconType stay null when
    // absent.
    return ContextualMenuItem(
      label = _label!!,
      clickable = _clickable,
      iconType = _iconType
    )
  }
  override fun serialize(encoder: Encoder, value: ContextualMenuItem) {
    val descriptor: SerialDescriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    val serializers: Array<KSerializer<*>?> = ContextualMenuItem.serializers
    compositeEncoder.encodeSerializableElement(descriptor, 0, ParagraphSerializer, value.label)
    // A null clickable is left out unless the format asks for defaults, and a missing element
    // reads back as null, so the value survives a round trip.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.clickable != null)
    {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, ClickableSerializer, value.clickable)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.iconType != null)
    {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 2, serializers[2] as KSerializer<MenuItemIconType>, value.iconType)
    }
    compositeEncoder.endStructure(descriptor)
  }
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
