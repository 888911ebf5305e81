/*
 * Plugs DoubleArray into PrimitiveArraySerializer. Decoding appends each double to a
 * DoubleArrayBuilder, and encoding writes the first size doubles, each at its own index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serializers

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.DoubleSerializer

class DoubleArraySerializer(elementSerializer: KSerializer<Double>) : PrimitiveArraySerializer(elementSerializer) {

    companion object {
        val instance = DoubleArraySerializer(DoubleSerializer)
    }

    override fun collectionSize(value: Any): Int {
        val doubles = value as DoubleArray
        return doubles.size
    }

    /**
     * Capacity is checked before the store, and the post-increment leaves position at the next
     * free slot.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, value: Any) {
        val builder = value as DoubleArrayBuilder
        val element = decoder.decodeDoubleElement(descriptor, index)
        builder.ensureCapacity()
        builder.buffer[builder.position++] = element
    }

    /**
     * The builder starts on the given array with position at its end, so decoded doubles are
     * appended after the existing ones.
     */
    override fun toBuilder(value: Any): Any {
        val doubles = value as DoubleArray
        val builder = DoubleArrayBuilder()
        builder.buffer = doubles
        builder.position = doubles.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): Any {
        return DoubleArray(0)
    }

    /**
     * Only indices below size are written, so size must not exceed the array length or the array
     * read throws.
     */
    override fun writeContent(encoder: CompositeEncoder, value: Any, size: Int) {
        val doubles = value as DoubleArray
        var index = 0
        while (index < size) {
            val element = doubles[index]
            encoder.encodeDoubleElement(descriptor, index, element)
            index = index + 1
        }
    }
}
