/*
 * Converts ConsentCategories to and from a one-element structure named consentCategories whose
 * only element, items, is optional. Decoding loops over the element indices the decoder reports
 * until -1, records in a bit mask whether items arrived, and builds the object with the default
 * empty list when it did not. Encoding leaves out an empty items list unless the format asks for
 * defaults. Both directions take the list serializer from the first entry of
 * ConsentCategories.childSerializers.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.serial

import kotlinx.serialization.encoding.CompositeEncoder as l0_2
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer as qc_a_2
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object ConsentCategoriesSerializer : GeneratedSerializer<Any> {

  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("consentCategories", this, 1).apply {
    // true marks items as optional, so input without an items key is not an error.
    addElement("items", true)
  }

  override fun childSerializers(): Array<qc_a_2<*>> {
    return arrayOf(
      ConsentCategories.childSerializers[0].value
    )
  }

  override fun deserialize(decoder: Decoder): Any {
    val descriptor = this.descriptor
    var items = null as List<CategoryEntry>?
    val beginStructure = decoder.beginStructure(descriptor)
    val childSerializers = ConsentCategories.childSerializers

    var shouldContinue = true
    var index = 0
    while (shouldContinue) {
      val position = beginStructure.decodeElementIndex(descriptor)
      if (position == -1) {
        shouldContinue = false;
      } else if (position == 0) {
        items = beginStructure.decodeSerializableElement(descriptor, 0, childSerializers[0].value, items) as List<CategoryEntry>
        // Bit 0 records that element 0 was read: after items is decoded the mask is 1, and it
        // stays 0 when the input has no items key.
        index = index or 1
      } else {
        // Any index other than 0 or -1 ends decoding with this exception.
        throw UnknownFieldException(position)
      }
    }
    beginStructure.endStructure(descriptor)
    // A missing optional items field falls back to the default empty list
    if (index == 0) {
      return ConsentCategories()
    }
    return ConsentCategories(items!!)
  }

  override fun serialize(encoder: Encoder, value: Any) {
    // A value that is not a ConsentCategories fails this cast with ClassCastException.
    value as ConsentCategories
    val descriptor = this.descriptor
    val items = value.items
    val composite = encoder.beginStructure(descriptor)

    // Items are written only when defaults are encoded or the list is not empty
    if (composite.shouldEncodeElementDefault(descriptor, 0) || items != emptyList<Any>()) {
      val itemsSerializer =
        ConsentCategories.childSerializers[0].value as qc_a_2<Any?>
      composite.encodeSerializableElement(descriptor, 0, itemsSerializer, items)
    }

    composite.endStructure(descriptor)
  }
}
