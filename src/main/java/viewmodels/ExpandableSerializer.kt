/*
 * Converts an Expandable item to and from a three-element structure of button title, child items
 * and modifiers, for any kotlinx.serialization format. The descriptor fixes each element's index
 * and whether it is optional, childSerializers gives a serializer for each index in the same
 * order, and deserialize and serialize use those same indices, so all three must change together.
 * Decoding takes the elements in whatever order the format reports them and fills in the defaults
 * at the end. Encoding always writes the title, and writes the other two only when they differ
 * from their defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Reads and writes [Expandable] as the item type "Expandable": buttonTitle is required, items
 * (Expandable.serializers[1]) defaults to an empty list and modifiers to null.
 */
object ExpandableSerializer : GeneratedSerializer<Expandable> {
    /**
     * The second argument of each addElement marks the element optional. Only buttonTitle is
     * required, and deserialize enforces that with its own null check rather than with a bit mask.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("Expandable", this, 3).apply {
        addElement("buttonTitle", false)
        addElement("items", true)
        addElement("modifiers", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ParagraphSerializer, Expandable.serializers[1]!!, ModifiersSerializer.nullable)

    override fun deserialize(decoder: Decoder): Expandable {
        val c = decoder.beginStructure(descriptor)
        @Suppress("UNCHECKED_CAST")
        val itemsSerializer = Expandable.serializers[1] as KSerializer<ImmutableList<Modifiable>>
        var buttonTitle: Paragraph? = null
        var items: ImmutableList<Modifiable>? = null
        var modifiers: Modifiers? = null
        while (true) {
            when (val index = c.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> buttonTitle = c.decodeSerializableElement(descriptor, 0, ParagraphSerializer, buttonTitle)
                1 -> items = c.decodeSerializableElement(descriptor, 1, itemsSerializer, items)
                2 -> modifiers = c.decodeNullableSerializableElement(descriptor, 2, ModifiersSerializer, modifiers)
                else -> throw UnknownFieldException(index)
            }
        }
        c.endStructure(descriptor)
        // This check runs after endStructure. For example, input holding only "items": [] reaches
        // this line with buttonTitle still null and throws a MissingFieldException that names
        // buttonTitle and the serial name Expandable.
        if (buttonTitle == null) throw MissingFieldException("buttonTitle", descriptor.serialName)
        return Expandable(buttonTitle, items ?: persistentListOf(), modifiers)
    }

    override fun serialize(encoder: Encoder, value: Expandable) {
        val c = encoder.beginStructure(descriptor)
        @Suppress("UNCHECKED_CAST")
        val itemsSerializer = Expandable.serializers[1] as KSerializer<ImmutableList<Modifiable>>
        c.encodeSerializableElement(descriptor, 0, ParagraphSerializer, value.buttonTitle)
        // Defaults (no items, no modifiers) are left out unless the format encodes defaults.
        if (c.shouldEncodeElementDefault(descriptor, 1) || value.items != persistentListOf<Modifiable>()) {
            c.encodeSerializableElement(descriptor, 1, itemsSerializer, value.items)
        }
        if (c.shouldEncodeElementDefault(descriptor, 2) || value.modifiers != null) {
            c.encodeNullableSerializableElement(descriptor, 2, ModifiersSerializer, value.modifiers)
        }
        c.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
