/*
 * Serializes CategoryItem as six required elements: two paragraphs encoded with Paragraph's
 * serializer and four strings. deserialize records each element it reads as one bit in seenBits.
 * After the structure ends it checks that all six bits are set, and only then builds the item, so
 * a missing element raises a missing-field error naming the descriptor rather than a null-pointer
 * failure. serialize writes every element unconditionally in index order, because no element has a
 * default to omit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer

@OptIn(InternalSerializationApi::class)
object CategoryItemSerializer : GeneratedSerializer<CategoryItem> {
    /**
     * The false flags make every element required, and the order here fixes the indices used by
     * childSerializers, deserialize and serialize alike.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("viewmodels.CategoryItem", this, 6).apply {
            addElement("selectedParagraph", false)
            addElement("unselectedParagraph", false)
            addElement("selectedBackgroundColor", false)
            addElement("unselectedBackgroundColor", false)
            addElement("path", false)
            addElement("fallbackUrl", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Both paragraph elements share one Paragraph serializer, which must stay at indices 0 and
        // 1 of the array.
        val inlinedSerializer = Paragraph.serializer()
        return arrayOf(
            inlinedSerializer,
            inlinedSerializer,
            String.Companion.serializer(),
            String.Companion.serializer(),
            String.Companion.serializer(),
            String.Companion.serializer(),
        )
    }

    /**
     * Elements may arrive in any order the decoder reports and are handled until DECODE_DONE. An
     * index outside 0..5 throws UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): CategoryItem {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val inlinedSerializer = Paragraph.serializer()

        var selectedParagraph: Paragraph? = null
        var unselectedParagraph: Paragraph? = null
        var selectedBackgroundColor: String? = null
        var unselectedBackgroundColor: String? = null
        var path: String? = null
        var fallbackUrl: String? = null
        // Bit n is set when element n is read, so element 5 maps to 0b100000 and a complete read
        // gives 0b111111.
        var seenBits = 0b0

        var shouldContinue = true
        while (shouldContinue) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                // The current value is passed as the previous one, so a format may merge a
                // repeated element into what was already read.
                0 -> {
                    selectedParagraph = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        inlinedSerializer,
                        selectedParagraph,
                    )
                    seenBits = seenBits or 0b1
                }
                1 -> {
                    unselectedParagraph = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        1,
                        inlinedSerializer,
                        unselectedParagraph,
                    )
                    seenBits = seenBits or 0b10
                }
                2 -> {
                    // A repeated string element simply replaces the earlier value, and its bit is
                    // already set.
                    selectedBackgroundColor = compositeDecoder.decodeStringElement(descriptor, 2)
                    seenBits = seenBits or 0b100
                }
                3 -> {
                    unselectedBackgroundColor =
                        compositeDecoder.decodeStringElement(descriptor, 3)
                    seenBits = seenBits or 0b1000
                }
                4 -> {
                    path = compositeDecoder.decodeStringElement(
                        descriptor,
                        4,
                    )
                    seenBits = seenBits or 0b10000
                }
                5 -> {
                    fallbackUrl = compositeDecoder.decodeStringElement(
                        descriptor,
                        5,
                    )
                    seenBits = seenBits or 0b100000
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // All six elements are required
        if ((seenBits and 0b111111) != 0b111111) {
            // Example: with path and fallbackUrl absent, seenBits is 0b001111, which differs from
            // the mask, so this throws with both missing names and the !! below is never reached.
            throwMissingFieldException(seenBits, 0b111111, descriptor)
        }
        // The !! casts cannot fail here because every bit was checked above and each decode call
        // returns a non-null value.
        return CategoryItem(
            selectedParagraph!!,
            unselectedParagraph!!,
            selectedBackgroundColor!!,
            unselectedBackgroundColor!!,
            path!!,
            fallbackUrl!!,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: CategoryItem,
    ) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val inlinedSerializer = Paragraph.serializer()
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            inlinedSerializer,
            value.selectedParagraph,
        )
        compositeEncoder.encodeSerializableElement(
            descriptor,
            1,
            inlinedSerializer,
            value.unselectedParagraph,
        )
        compositeEncoder.encodeStringElement(
            descriptor,
            2,
            value.selectedBackgroundColor,
        )
        compositeEncoder.encodeStringElement(
            descriptor,
            3,
            value.unselectedBackgroundColor,
        )
        compositeEncoder.encodeStringElement(
            descriptor,
            4,
            value.path,
        )
        compositeEncoder.encodeStringElement(
            descriptor,
            5,
            value.fallbackUrl,
        )
        // endStructure must follow the last element so the format can close the object.
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * CategoryItem is not generic, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
