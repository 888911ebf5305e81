/*
 * Plugs UByteArray into PrimitiveArraySerializer, passing each element through an inline element
 * as a signed byte. Decoding appends to a UByteArrayBuilder that starts on the given array, and
 * encoding writes the first size elements at their indices.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serializers

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.UByteSerializer

class UByteArraySerializer(elementSerializer: KSerializer<UByte>) : PrimitiveArraySerializer(elementSerializer) {

    companion object {
        val instance = UByteArraySerializer(UByteSerializer)
    }

    override fun collectionSize(value: Any): Int {
        val array = value as UByteArray
        return array.size
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, value: Any) {
        val builder = value as UByteArrayBuilder
        // toUByte undoes the toByte used on encode and keeps the bits: 200u is written as -56 and
        // read back as 200u.
        val element = decoder.decodeInlineElement(descriptor, index).decodeByte().toUByte()
        // Capacity is checked before the store, and position then moves to the next free slot.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = element
    }

    override fun toBuilder(value: Any): Any {
        val array = value as UByteArray
        val builder = UByteArrayBuilder()
        builder.buffer = array
        builder.position = array.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): Any {
        return UByteArray(0)
    }

    override fun writeContent(encoder: CompositeEncoder, value: Any, size: Int) {
        val array = value as UByteArray
        var index = 0
        // Only indices below size are written; a size larger than the array throws on the read.
        while (index < size) {
            val element = encoder.encodeInlineElement(descriptor, index)
            element.encodeByte(array[index].toByte())
            index = index + 1
        }
    }
}
