/*
 * Serializes Pager as five elements: items, contentPadding and itemWidth are marked required,
 * while spacing and modifiers are optional. deserialize gathers whatever elements the decoder
 * yields into locals and a bit mask, then passes both to Pager's constructor. serialize always
 * writes the three required elements. It writes spacing only when it differs from 8 and modifiers
 * only when non-null, unless the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object PagerSerializer : GeneratedSerializer<Pager> {
    /**
     * The false flags mark items, contentPadding and itemWidth as required. These indices must
     * match childSerializers, the decode cases and serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("Pager", this, 5).apply {
            addElement("items", false)
            addElement("spacing", true)
            addElement("contentPadding", false)
            addElement("itemWidth", false)
            addElement("modifiers", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val itemsSerializer: KSerializer<*> = Pager.childSerializers[0]!!
        val modifiersSerializer: KSerializer<*> = ModifiersSerializer.nullable
        // contentPadding is read and written as a non-null Padding, so PaddingSerializer has no
        // nullable wrapper. spacing is a Float and itemWidth an Int.
        return arrayOf(itemsSerializer, Float.serializer(), PaddingSerializer, Int.serializer(), modifiersSerializer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Pager {
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = Pager.childSerializers
        var items: Items? = null
        var contentPadding: Padding? = null
        var modifiers: Modifiers? = null
        // Bit flags of the elements read so far
        var seen = 0
        // An unread itemWidth reaches Pager as 0, an unread spacing as 0.0f rather than 8, and an
        // unread object as null. The mask records which elements were present.
        var itemWidth = 0
        var spacing = 0.0f
        var decoding = true
        while (decoding) {
            // Each index sets one bit: items 1, spacing 2, contentPadding 4, itemWidth 8 and
            // modifiers 0x10. An input holding all five gives 0x1F.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    items = composite.decodeSerializableElement(descriptor, 0, childSerializers[0] as KSerializer<Items>, items)
                    seen = seen or 1
                }
                1 -> {
                    spacing = composite.decodeFloatElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    contentPadding = composite.decodeSerializableElement(descriptor, 2, PaddingSerializer, contentPadding)
                    seen = seen or 4
                }
                3 -> {
                    itemWidth = composite.decodeIntElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    modifiers = composite.decodeNullableSerializableElement(descriptor, 4, ModifiersSerializer, modifiers)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return Pager(seen, items, spacing, contentPadding, itemWidth, modifiers)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Pager) {
        val output = encoder.beginStructure(descriptor)
        val itemsSerializer = Pager.childSerializers[0] as KSerializer<Items>
        output.encodeSerializableElement(descriptor, 0, itemsSerializer, value.items)
        // compareTo decides whether spacing is at its default. Spacing 8.0 is skipped and 12.5 is
        // written, and NaN compares above 8, so it is written too.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.spacing.compareTo(8.0f) != 0) {
            output.encodeFloatElement(descriptor, 1, value.spacing)
        }
        // contentPadding and itemWidth have no default check, so they are written every time.
        output.encodeSerializableElement(descriptor, 2, PaddingSerializer, value.contentPadding)
        output.encodeIntElement(descriptor, 3, value.itemWidth)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.modifiers != null) {
            output.encodeNullableSerializableElement(descriptor, 4, ModifiersSerializer, value.modifiers)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
