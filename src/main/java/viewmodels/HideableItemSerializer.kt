/*
 * Converts HideableItem to and from a three-element structure: the item at 0, the condition at 1
 * and the optional modifiers at 2. The Item and Condition serializers are read by index from the
 * HideableItem.serializers array, while modifiers use ModifiersSerializer directly. All three
 * methods depend on the descriptor's index order. Decoding collects each element into a nullable
 * local and builds the HideableItem only after DECODE_DONE arrives.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object HideableItemSerializer : GeneratedSerializer<HideableItem> {
    /**
     * The serial name is the bare string "HideableItem" with no package prefix, and formats that
     * record serial names see exactly that string.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("HideableItem", this, 3)
            .apply {
                addElement("item", false)
                addElement("condition", false)
                // Only modifiers is optional, and it decodes to null when absent.
                addElement("modifiers", true)
            }

    /**
     * The !! calls throw NullPointerException if slot 0 or slot 1 of HideableItem.serializers is
     * null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        HideableItem.serializers
            .let { arrayOf(it[0]!!, it[1]!!, ModifiersSerializer.nullable) }

    override fun deserialize(decoder: Decoder): HideableItem =
        descriptor.let { desc ->
            decoder.beginStructure(desc).run {
            val serializers = HideableItem.serializers
            var loop = true
            var _the_item: Item? = null
            var _the_condition: Condition? = null
            var _the_modifiers: Modifiers? = null
            while (loop) {
                when (val i = decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    // Passing the previous value lets the decoder merge an element that appears
                    // more than once.
                    0 -> _the_item = decodeSerializableElement(desc, 0, serializers[0] as KSerializer<Item>, _the_item)
                    1 -> _the_condition = decodeSerializableElement(desc, 1, serializers[1] as KSerializer<Condition>, _the_condition)
                    2 -> _the_modifiers = decodeNullableSerializableElement(desc, 2, ModifiersSerializer, _the_modifiers)
                    else -> throw UnknownFieldException(i)
                }
            }
            endStructure(desc)
            // Item and condition are required. For example, input holding only item and modifiers
            // throws MissingFieldException naming "condition".
            HideableItem(
                    _the_item ?: throw MissingFieldException("item", desc.serialName),
                    _the_condition ?: throw MissingFieldException("condition", desc.serialName),
                    _the_modifiers)
            }
        }

    override fun serialize(encoder: Encoder, value: HideableItem) {
        descriptor.let { desc ->
            encoder.beginStructure(desc).run {
            val serializers = HideableItem.serializers
            encodeSerializableElement(desc, 0, serializers[0] as KSerializer<Item>, value.item)
            encodeSerializableElement(desc, 1, serializers[1] as KSerializer<Condition>, value.condition)
            // Null modifiers are left out of the output unless the format requests defaults.
            if (shouldEncodeElementDefault(desc, 2) || value.modifiers != null)
                encodeNullableSerializableElement(desc, 2, ModifiersSerializer, value.modifiers)
            endStructure(desc)
            }
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

}
