/*
 * Serializes TextSize as a structure with one required Int element, size. deserialize reads size
 * when it is present and passes a presence mask along with it to TextSize's constructor. serialize
 * writes size every time, with no default to skip.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object TextSizeSerializer : GeneratedSerializer<TextSize> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("TextSize", this, 1).apply {
            addElement("size", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer())
    }

    override fun deserialize(decoder: Decoder): TextSize {
        val composite = decoder.beginStructure(descriptor)
        var decoding = true
        // Bit flags of the elements read so far
        var seen = 0
        // If the input has no size element, the constructor receives mask 0 and size 0.
        var size = 0
        while (decoding) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    size = composite.decodeIntElement(descriptor, 0)
                    // With only one element, the mask is simply set to 1 instead of OR-ed, so it
                    // is always 0 or 1. A repeated size keeps the last value read.
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return TextSize(seen, size)
    }

    override fun serialize(encoder: Encoder, value: TextSize) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.size)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
