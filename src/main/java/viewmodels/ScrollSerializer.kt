/*
 * Serializes and deserializes Scroll with kotlinx.serialization's internal plugin classes. items
 * and orientation are handled by serializers taken from Scroll.serializers by index and cast to
 * concrete types. contentPadding uses PaddingSerializer, and modifiers uses the nullable
 * ModifiersSerializer. deserialize gathers the four values and a presence mask and gives them to
 * Scroll's mask-taking constructor. serialize always writes the first three elements and writes
 * modifiers only when it is set or when defaults are requested.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ScrollSerializer : GeneratedSerializer<Scroll> {
    /**
     * Entries 0 and 1 must be the same serializers that serialize and deserialize fetch from
     * Scroll.serializers, or the descriptor and the actual encoding would disagree.
     */
    override fun childSerializers() = arrayOf<KSerializer<*>>(
        /* 0 */ Scroll.serializers[0],
        /* 1 */ Scroll.serializers[1],
        /* 2 */ PaddingSerializer,
        /* 3 */ ModifiersSerializer.nullable
    )

    /**
     * Three elements are required; only modifiers may be absent.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("Scroll", this, 4).apply {
            addElement("items", false)
            addElement("orientation", false)
            addElement("contentPadding", false)
            addElement("modifiers", true)
        }

    override fun serialize(encoder: Encoder, value: Scroll) {
        val output = encoder.beginStructure(descriptor)
        val writer = output
        // Erasure leaves this cast unchecked at runtime, so the entry at index 0 must actually be
        // a serializer of an immutable list.
        writer.encodeSerializableElement(
            descriptor,
            0,
            Scroll.serializers[0] as KSerializer<ImmutableList<*>>,
            value.items
        )
        writer.encodeSerializableElement(
            descriptor,
            1,
            Scroll.serializers[1] as KSerializer<Orientation>,
            value.orientation
        )
        // contentPadding is non-null and written without any default check.
        writer.encodeSerializableElement(
            descriptor,
            2,
            PaddingSerializer,
            value.contentPadding
        )
        // Optional field is written when set or when the format asks for defaults
        if (writer.shouldEncodeElementDefault(descriptor, 3) || value.modifiers != null) {
            writer.encodeNullableSerializableElement(descriptor, 3, ModifiersSerializer, value.modifiers)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Scroll {
        val input = decoder.beginStructure(descriptor)
        var items: ImmutableList<*>? = null
        var orientation: Orientation? = null
        var contentPadding: Padding? = null
        var modifiers: Modifiers? = null
        // Bit mask of the fields that were present in the input
        var seen = 0
        var reading = true
        while (reading) {
            // -1 ends the loop; any index past 3 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                // Bits are 1 shl index. An input with all three required elements and no modifiers
                // gives 0x1 or 0x2 or 0x4 = 0x7.
                0 -> {
                    items = input.decodeSerializableElement(
                        descriptor,
                        0,
                        Scroll.serializers[0] as KSerializer<ImmutableList<*>>,
                        items
                    )
                    seen = seen or 0x1
                }

                1 -> {
                    orientation = input.decodeSerializableElement(
                        descriptor,
                        1,
                        Scroll.serializers[1] as KSerializer<Orientation>,
                        orientation
                    )
                    seen = seen or 0x2
                }

                2 -> {
                    contentPadding = input.decodeSerializableElement(descriptor, 2, PaddingSerializer, contentPadding)
                    seen = seen or 0x4
                }

                3 -> {
                    modifiers = input.decodeNullableSerializableElement(descriptor, 3, ModifiersSerializer, modifiers)
                    seen = seen or 0x8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Locals for elements that never appeared are still null here, and they are passed as such
        // alongside the mask.
        return Scroll(seen, items, orientation, contentPadding, modifiers)
    }

    /**
     * Scroll takes no type parameters, so this array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
