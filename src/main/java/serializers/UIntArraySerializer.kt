/*
 * Plugs UIntArray into PrimitiveArraySerializer, passing each element through an inline element as
 * a signed Int. Decoding appends to a UIntArrayBuilder that starts on the given array, and
 * encoding writes the first size elements at their indices.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serializers

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.UIntSerializer

class UIntArraySerializer(elementSerializer: KSerializer<UInt>) : PrimitiveArraySerializer(elementSerializer) {

    companion object {
        val instance = UIntArraySerializer(UIntSerializer)
    }

    override fun collectionSize(value: Any): Int {
        val array = value as UIntArray
        return array.size
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, value: Any) {
        val builder = value as UIntArrayBuilder
        // toUInt keeps the bits written by toInt: 4000000000u is written as -294967296 and read
        // back unchanged.
        val element = decoder.decodeInlineElement(descriptor, index).decodeInt().toUInt()
        builder.ensureCapacity()
        builder.buffer[builder.position++] = element
    }

    override fun toBuilder(value: Any): Any {
        val array = value as UIntArray
        val builder = UIntArrayBuilder()
        builder.buffer = array
        builder.position = array.size
        // Under UIntArrayBuilder's growth rule, a 4-element array is copied to 10 slots, since
        // doubling gives only 8. An array of 10 or more keeps the given array itself as buffer.
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): Any {
        return UIntArray(0)
    }

    override fun writeContent(encoder: CompositeEncoder, value: Any, size: Int) {
        val array = value as UIntArray
        var index = 0
        // Only indices below size are written; a size larger than the array throws on the read.
        while (index < size) {
            val element = encoder.encodeInlineElement(descriptor, index)
            element.encodeInt(array[index].toInt())
            index = index + 1
        }
    }
}
