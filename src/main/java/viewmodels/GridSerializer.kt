/*
 * Serializes Grid as six elements, of which only items is marked required in the descriptor.
 * deserialize collects whatever elements the decoder supplies, tracks each one in a bit mask, and
 * hands that mask plus the raw values to Grid's constructor. serialize always writes items. It
 * skips each of the other five while it equals the value it is compared against, unless the format
 * asks for defaults.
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
public object GridSerializer : GeneratedSerializer<Grid> {
    /**
     * The index order here (items, itemsInRow, shadow, clickable, spacing, modifiers) must match
     * childSerializers, the deserialize cases and serialize. The serial name is plain Grid, with
     * no package prefix.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("Grid", this, 6).apply {
            addElement("items", false)
            addElement("itemsInRow", true)
            addElement("shadow", true)
            addElement("clickable", true)
            addElement("spacing", true)
            addElement("modifiers", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The items serializer is taken from slot 0 of Grid.childSerializers rather than named
        // directly. deserialize and serialize read the same slot and cast it to
        // KSerializer<Items>.
        val itemsSerializer: KSerializer<*> = Grid.childSerializers[0]!!
        val shadowSerializer: KSerializer<*> = ShadowSerializer.nullable
        val clickableSerializer: KSerializer<*> = ClickableSerializer.nullable
        val modifiersSerializer: KSerializer<*> = ModifiersSerializer.nullable
        // Int elements use the plain Int serializer and object elements use nullable wrappers, in
        // descriptor order.
        return arrayOf(itemsSerializer, Int.serializer(), shadowSerializer, clickableSerializer, Int.serializer(), modifiersSerializer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Grid {
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = Grid.childSerializers
        var items: Items? = null
        var shadow: Shadow? = null
        var clickable: Clickable? = null
        var modifiers: Modifiers? = null
        // Bit flags of the elements read so far
        var seen = 0
        // An unread Int element reaches the Grid constructor as 0 and an unread object as null.
        // The mask records which elements were actually present.
        var itemsInRow = 0
        var spacing = 0
        var decoding = true
        while (decoding) {
            // Each index sets bit 2^index, so spacing at index 4 sets 0x10 and modifiers at index
            // 5 sets 0x20. Decoding ends at -1, and any other index throws.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    items = composite.decodeSerializableElement(descriptor, 0, childSerializers[0] as KSerializer<Items>, items)
                    seen = seen or 1
                }
                1 -> {
                    itemsInRow = composite.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    shadow = composite.decodeNullableSerializableElement(descriptor, 2, ShadowSerializer, shadow)
                    seen = seen or 4
                }
                3 -> {
                    clickable = composite.decodeNullableSerializableElement(descriptor, 3, ClickableSerializer, clickable)
                    seen = seen or 8
                }
                4 -> {
                    spacing = composite.decodeIntElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    modifiers = composite.decodeNullableSerializableElement(descriptor, 5, ModifiersSerializer, modifiers)
                    seen = seen or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The mask goes first, beside the raw values. For input holding only items and spacing,
        // seen is 1 or 0x10 = 0x11, and itemsInRow arrives as 0.
        return Grid(seen, items, itemsInRow, shadow, clickable, spacing, modifiers)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Grid) {
        val output = encoder.beginStructure(descriptor)
        val itemsSerializer = Grid.childSerializers[0] as KSerializer<Items>
        val items = value.items
        output.encodeSerializableElement(descriptor, 0, itemsSerializer, items)
        // itemsInRow defaults to the number of items
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.itemsInRow != items.size) {
            output.encodeIntElement(descriptor, 1, value.itemsInRow)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.shadow != null) {
            output.encodeNullableSerializableElement(descriptor, 2, ShadowSerializer, value.shadow)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.clickable != null) {
            output.encodeNullableSerializableElement(descriptor, 3, ClickableSerializer, value.clickable)
        }
        // spacing is written only when nonzero, so 0 is never emitted unless the format encodes
        // defaults.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.spacing != 0) {
            output.encodeIntElement(descriptor, 4, value.spacing)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.modifiers != null) {
            output.encodeNullableSerializableElement(descriptor, 5, ModifiersSerializer, value.modifiers)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
