/*
 * Hand-written serializer for Font, under the serial name "Font", with one optional element. That
 * element is named "name" in the output but carries the fontName property, a FontStyle whose
 * serializer comes from slot 0 of Font.serializers. serialize omits it while it equals
 * FontStyle.UNKNOWN, unless the format asks for defaults. deserialize records in a one-bit mask
 * whether it was read, and passes the mask and the value to a Font constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object FontSerializer : GeneratedSerializer<Font> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("Font", this, 1).apply {
        addElement("name", true)
    }

    override fun serialize(encoder: Encoder, value: Font) {
        val localDescriptor = descriptor
        val output = encoder.beginStructure(localDescriptor)
        val serializerCache = Font.serializers
        if (output.shouldEncodeElementDefault(localDescriptor, 0) || value.fontName != FontStyle.UNKNOWN) output.encodeSerializableElement(
            localDescriptor, 0, serializerCache[0] as KSerializer<FontStyle>, value.fontName
        )
        output.endStructure(localDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): Font {
        var bitField0 = 0
        // Starts as null rather than FontStyle.UNKNOWN, so when the input lacks "name" the Font
        // constructor receives null with bit 1 clear.
        var fontName: FontStyle? = null
        val localDescriptor = descriptor
        val input = decoder.beginStructure(localDescriptor)
        val serializerCache = Font.serializers
        var decoding: Boolean = true
        while (decoding) {
            when (val index = input.decodeElementIndex(localDescriptor)) {
                -1 -> decoding = false
                0 -> {
                    fontName = input.decodeSerializableElement(
                        localDescriptor,
                        0,
                        serializerCache[0] as KSerializer<FontStyle>,
                        fontName
                    ) as FontStyle?
                    bitField0 = bitField0 or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(localDescriptor)
        return Font(bitField0, fontName)
    }

    /**
     * The single entry is not made nullable, matching serialize, which encodes fontName with
     * encodeSerializableElement rather than the nullable variant.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Font.serializers[0])
}
