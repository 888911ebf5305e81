/*
 * Converts ParagraphStyleSpan to and from its encoded form, with start and end required and
 * textStyle optional. Deserialize sets a bit in seen for each element it reads (1 start, 2 end, 4
 * textStyle). It fails if either required bit is missing and substitutes UnknownStyle.INSTANCE for
 * an absent textStyle. Serialize always writes start and end, and leaves out textStyle when it
 * equals that fallback unless defaults are requested.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

object ParagraphStyleSpanSerializer : KSerializer<ParagraphStyleSpan> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("viewmodels.ParagraphStyleSpan") {
        element<Int>("start")
        element<Int>("end")
        // Only this element is optional; start and end, declared without isOptional, are required
        // by the descriptor.
        element("textStyle", UiElement.Companion.serializer().descriptor, isOptional = true)
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): ParagraphStyleSpan {
        // Bitmask of elements read, checked after the loop; start and end keep 0 only as
        // placeholders until then.
        var seen = 0
        var start = 0
        var end = 0
        var textStyle: UiElement? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        start = decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        end = decodeIntElement(descriptor, 1)
                        seen = seen or 2
                    }

                    2 -> {
                        textStyle = decodeSerializableElement(
                            descriptor,
                            2,
                            UiElement.Companion.serializer(),
                            textStyle
                        )
                        seen = seen or 4
                    }

                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // start and end are required
        if ((seen and 3) != 3) {
            // Example: input with only start gives seen 1, and 1 and 3 is 1, not 3, so this throws
            // and reports end as missing from the descriptor.
            throwMissingFieldException(seen, 3, descriptor)
        }

        return ParagraphStyleSpan(
            start = start,
            end = end,
            textStyle = textStyle ?: UnknownStyle.INSTANCE
        )
    }

    override fun serialize(encoder: Encoder, value: ParagraphStyleSpan) = encoder.encodeStructure(descriptor) {
        encodeIntElement(descriptor, 0, value.start)
        encodeIntElement(descriptor, 1, value.end)

        // A span decoded without textStyle holds UnknownStyle.INSTANCE, so this check leaves it
        // out again on encoding and the round trip keeps the element absent.
        if (shouldEncodeElementDefault(descriptor, 2) || value.textStyle != UnknownStyle.INSTANCE) {
            encodeSerializableElement(descriptor, 2, UiElement.Companion.serializer(), value.textStyle)
        }
    }
}
