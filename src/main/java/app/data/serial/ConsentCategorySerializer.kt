/*
 * Encodes ConsentCategory as a structure of two required elements, key and consented. Decoding
 * reads the elements in whatever order the decoder reports them and marks each one in bits0. It
 * throws a missing-field exception unless both bits are set, so the non-null assertions run only
 * after both values were read. Encoding always writes both elements in index order.
 */
package app.data.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ConsentCategorySerializer : GeneratedSerializer<ConsentCategory> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
            "se.norsazo.consent.management.model.serializable.ConsentCategory") {
        element("key", String.serializer().descriptor, isOptional = false)
        element("consented", Boolean.serializer().descriptor, isOptional = false)
    }

    /**
     * The element order, String then Boolean, matches descriptor indices 0 and 1, which
     * deserialize and serialize also use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
            Boolean.serializer())

    override fun deserialize(decoder: Decoder): ConsentCategory {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        var bits0 = 0
        var key: String? = null
        var consented: Boolean? = null
        var indx = 0
        loop@ while (true) {
            // Any index other than 0, 1 and DECODE_DONE is rejected with a SerializationException.
            when (val index = input.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    indx = 0
                    key = input.decodeStringElement(serialDesc,
                            0)
                    bits0 = bits0 or (1 shl indx)
                }
                1 -> {
                    indx = 1
                    consented = input.decodeBooleanElement(serialDesc,
                            1)
                    bits0 = bits0 or (1 shl indx)
                }
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        input.endStructure(serialDesc)
        // Both elements are required
        if (bits0 and 3 != 3) {
            // 3 covers bits 0 and 1. For example, input with only key gives bits0 = 1 and throws,
            // reporting consented as missing.
            throwMissingFieldException(bits0, 3, serialDesc)
        }
        return ConsentCategory(key!!,
                consented!!)
    }

    override fun serialize(encoder: Encoder, value: ConsentCategory) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Neither element has a default, so both are written unconditionally.
        output.encodeStringElement(serialDesc, 0, value.key)
        output.encodeBooleanElement(serialDesc, 1, value.consented)
        output.endStructure(serialDesc)
    }
}
