/*
 * Hand-written kotlinx.serialization serializer for FillWidth, under the serial name
 * "viewmodels.FillWidth", with two elements: wrap and alignment. serialize skips each element
 * while it holds its default (false or null), unless the format asks for defaults. deserialize
 * accepts the elements in any order, marks each one read in a bit mask, and passes the mask and
 * the values to a FillWidth constructor. Both directions take the alignment serializer from slot 1
 * of FillWidth.serializers, so that slot must hold a StackAlignment serializer.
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

public object FillWidthSerializer : GeneratedSerializer<FillWidth> {

    /**
     * Element order fixes the indices used below, with wrap as 0 and alignment as 1; both are
     * registered as optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("viewmodels.FillWidth", this, 2).apply {
        addElement("wrap", true)
        addElement("alignment", true)
    }

    override fun serialize(encoder: Encoder, value: FillWidth) {
        val localDescriptor = descriptor
        val output = encoder.beginStructure(localDescriptor)
        val serializerCache = FillWidth.serializers
        // For example, wrap = true is always written, and wrap = false only when
        // shouldEncodeElementDefault returns true.
        if (output.shouldEncodeElementDefault(localDescriptor, 0) || value.wrap != false) output.encodeBooleanElement(
            localDescriptor,
            0,
            value.wrap
        )
        if (output.shouldEncodeElementDefault(localDescriptor, 1) || value.alignment != null) output.encodeNullableSerializableElement(
            localDescriptor, 1, serializerCache[1] as KSerializer<StackAlignment>, value.alignment
        )
        output.endStructure(localDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): FillWidth {
        // Bit 1 marks wrap as read and bit 2 marks alignment; input holding only alignment leaves
        // the mask at 2.
        var bitField0 = 0
        var wrap: Boolean = false
        var alignment: StackAlignment? = null
        val localDescriptor = descriptor
        val input = decoder.beginStructure(localDescriptor)
        val serializerCache = FillWidth.serializers
        var decoding: Boolean = true
        while (decoding) {
            // Index -1 ends the loop; any index other than 0 or 1 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(localDescriptor)) {
                -1 -> decoding = false
                0 -> {
                    wrap = input.decodeBooleanElement(localDescriptor, 0)
                    bitField0 = bitField0 or 1
                }
                1 -> {
                    alignment = input.decodeNullableSerializableElement(
                        localDescriptor,
                        1,
                        serializerCache[1] as KSerializer<StackAlignment>,
                        alignment
                    )
                    bitField0 = bitField0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(localDescriptor)
        return FillWidth(bitField0, wrap, alignment)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Same order as the descriptor; alignment is wrapped in nullable because its value may be
        // null.
        return arrayOf(Boolean.serializer(), (FillWidth.serializers[1] as KSerializer<StackAlignment>).nullable)
    }
}
