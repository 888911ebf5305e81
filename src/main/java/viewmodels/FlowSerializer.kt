/*
 * Hand-written serializer for Flow, under the serial name "Flow", with five elements: items,
 * shadow, clickable, spacing and modifiers. items is the only element registered as required, and
 * serialize always writes it. The other four are skipped while they hold their defaults (null, or
 * 0 for spacing), unless the format asks for defaults. deserialize reads elements in any order
 * into locals, sets one mask bit per element read, and passes the mask and values to a Flow
 * constructor. Only items takes its serializer from Flow.serializers (slot 0); the rest use
 * ShadowSerializer, ClickableSerializer, ModifiersSerializer and the built-in Int serializer
 * directly.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object FlowSerializer : GeneratedSerializer<Flow> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("Flow", this, 5).apply {
        addElement("items", false)
        addElement("shadow", true)
        addElement("clickable", true)
        addElement("spacing", true)
        addElement("modifiers", true)
    }

    override fun serialize(encoder: Encoder, value: Flow) {
        val localDescriptor = descriptor
        val output = encoder.beginStructure(localDescriptor)
        val serializerCache = Flow.serializers
        // Written with no default check, since the descriptor marks items as required; the
        // unchecked cast relies on slot 0 of Flow.serializers holding an Items serializer.
        output.encodeSerializableElement(localDescriptor, 0, serializerCache[0] as KSerializer<Items>, value.items)
        if (output.shouldEncodeElementDefault(localDescriptor, 1) || value.shadow != null) output.encodeNullableSerializableElement(
            localDescriptor, 1, ShadowSerializer, value.shadow
        )
        if (output.shouldEncodeElementDefault(localDescriptor, 2) || value.clickable != null) output.encodeNullableSerializableElement(
            localDescriptor, 2, ClickableSerializer, value.clickable
        )
        // Example: spacing 0 is left out of the output, while spacing 8 is written as an Int
        // element.
        if (output.shouldEncodeElementDefault(localDescriptor, 3) || value.spacing != 0) output.encodeIntElement(
            localDescriptor, 3, value.spacing
        )
        if (output.shouldEncodeElementDefault(localDescriptor, 4) || value.modifiers != null) output.encodeNullableSerializableElement(
            localDescriptor, 4, ModifiersSerializer, value.modifiers
        )
        output.endStructure(localDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): Flow {
        // Mask bits are 1 items, 2 shadow, 4 clickable, 8 spacing and 16 modifiers; input holding
        // items and spacing gives 9.
        var bitField0 = 0
        // items starts null and stays null, with bit 1 clear, when the input has no items element.
        var items: Items? = null
        var shadow: Shadow? = null
        var clickable: Clickable? = null
        var spacing: Int = 0
        var modifiers: Modifiers? = null
        val localDescriptor = descriptor
        val input = decoder.beginStructure(localDescriptor)
        val serializerCache = Flow.serializers
        var decoding: Boolean = true
        while (decoding) {
            when (val index = input.decodeElementIndex(localDescriptor)) {
                -1 -> decoding = false
                0 -> {
                    // The current local is passed as the previous value, so a repeated items
                    // element hands the earlier result to the decoder.
                    items = input.decodeSerializableElement(
                        localDescriptor,
                        0,
                        serializerCache[0] as KSerializer<Items>,
                        items
                    ) as Items?
                    bitField0 = bitField0 or 1
                }
                1 -> {
                    shadow = input.decodeNullableSerializableElement(
                        localDescriptor,
                        1,
                        ShadowSerializer,
                        shadow
                    )
                    bitField0 = bitField0 or 2
                }
                2 -> {
                    clickable = input.decodeNullableSerializableElement(
                        localDescriptor,
                        2,
                        ClickableSerializer,
                        clickable
                    )
                    bitField0 = bitField0 or 4
                }
                3 -> {
                    spacing = input.decodeIntElement(localDescriptor, 3)
                    bitField0 = bitField0 or 8
                }
                4 -> {
                    modifiers = input.decodeNullableSerializableElement(
                        localDescriptor,
                        4,
                        ModifiersSerializer,
                        modifiers
                    )
                    bitField0 = bitField0 or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(localDescriptor)
        return Flow(bitField0, items, shadow, clickable, spacing, modifiers)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries follow descriptor order: items takes slot 0 of Flow.serializers as is, spacing
        // the plain Int serializer, and the other three get nullable serializers.
        return arrayOf(
            Flow.serializers[0],
            ShadowSerializer.nullable,
            ClickableSerializer.nullable,
            Int.serializer(),
            ModifiersSerializer.nullable
        )
    }
}
