/*
 * Serialization writes the subclass's size and content inside one collection. Deserialization
 * starts from empty(), turns it into a builder, fills it in order or by element index, and returns
 * the builder's trimmed array. The suppress annotation allows the library's internal
 * PrimitiveArrayDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeCollection
import kotlinx.serialization.internal.PrimitiveArrayDescriptor

/**
 * Serializes a primitive array as a list of its elements without boxing them: the subclass reads
 * and writes the elements, this class the list around them.
 */
abstract class PrimitiveArraySerializer(elementSerializer: KSerializer<*>) : KSerializer<Any> {
    override val descriptor: SerialDescriptor = PrimitiveArrayDescriptor(elementSerializer.descriptor)

    abstract fun collectionSize(value: Any): Int

    abstract fun readElement(decoder: CompositeDecoder, index: Int, value: Any)

    abstract fun toBuilder(value: Any): Any

    abstract fun empty(): Any

    abstract fun writeContent(encoder: CompositeEncoder, value: Any, size: Int)

    override fun serialize(encoder: Encoder, value: Any) {
        val size = collectionSize(value)
        encoder.encodeCollection(descriptor, size) { writeContent(this, value, size) }
    }

    override fun deserialize(decoder: Decoder): Any {
        // The cast holds only if toBuilder returns a PrimitiveArrayBuilder; any other value throws
        // ClassCastException.
        val builder = toBuilder(empty()) as PrimitiveArrayBuilder
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            // A format that knows the size reads the elements in order.
            val size = composite.decodeCollectionSize(descriptor)
            // Reserving the whole size first means no growth while the elements are read.
            builder.ensureCapacity(size)
            for (index in 0 until size) readElement(composite, index, builder)
        } else {
            // Nothing in this loop grows the builder, so readElement has to make room itself; the
            // loop stops at DECODE_DONE.
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                readElement(composite, index, builder)
            }
        }
        // The decoder is closed only after the last element has been read.
        composite.endStructure(descriptor)
        return builder.build()
    }
}
