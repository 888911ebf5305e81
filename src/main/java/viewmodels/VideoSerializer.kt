/*
 * Converts Video to and from its encoded form, with svtId and playable required and three nullable
 * optional elements. Deserialize stores each element it reads in a local and sets its bit in seen
 * (1 svtId, 2 duration, 4 playable, 8 live, 16 helixCustomValues). After DECODE_DONE it checks
 * mask 5 for the required pair before building the Video. Serialize writes the required elements
 * every time, and writes the nullable ones only when they are non-null or defaults are requested.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

object VideoSerializer : KSerializer<Video> {

    /**
     * One list-of-strings serializer serves the descriptor, in its nullable form, and both the
     * decoding and encoding of element 4.
     */
    private val helixCustomValuesSerializer = ListSerializer(String.serializer())

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("viewmodels.Video") {
            // Declared without isOptional, so the descriptor marks svtId and playable as required
            // while the other three are optional.
            element<String>("svtId")
            element("duration", ParagraphSerializer.nullable.descriptor, isOptional = true)
            element<Boolean>("playable")
            element("live", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("helixCustomValues", helixCustomValuesSerializer.nullable.descriptor, isOptional = true)
        }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): Video {
        var seen = 0
        // Placeholder values that are never returned unread: the mask check below throws unless
        // svtId and playable were both decoded.
        var svtId = ""
        var duration: Paragraph? = null
        var playable = false
        var live: Boolean? = null
        var helixCustomValues: List<String>? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        svtId = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    // The nullable decode accepts an explicit null, so a null duration and an
                    // absent one both end up null, though only the first sets bit 2.
                    1 -> {
                        duration =
                            decodeNullableSerializableElement(descriptor, 1, ParagraphSerializer, duration)
                        seen = seen or 2
                    }
                    2 -> {
                        playable =
                            decodeBooleanElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        live =
                            decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), live)
                        seen = seen or 8
                    }
                    // The list decodes as List<String> and may be null; its bit 16, like those of
                    // duration and live, is set but never checked.
                    4 -> {
                        helixCustomValues =
                            decodeNullableSerializableElement(
                                descriptor,
                                4,
                                helixCustomValuesSerializer,
                                helixCustomValues
                            )
                        seen = seen or 16
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // svtId and playable are required
        if ((seen and 5) != 5) {
            // Example: svtId alone gives seen 1, and 1 and 5 is 1, so this throws for playable;
            // svtId, duration and playable give 7, and 7 and 5 is 5, so decoding goes on.
            throwMissingFieldException(seen, 5, descriptor)
        }

        return Video(
            svtId = svtId,
            duration = duration,
            playable = playable,
            live = live,
            helixCustomValues = helixCustomValues,
        )
    }

    override fun serialize(encoder: Encoder, value: Video) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.svtId)
        if (shouldEncodeElementDefault(descriptor, 1) || value.duration != null) {
            encodeNullableSerializableElement(descriptor, 1, ParagraphSerializer, value.duration)
        }
        // Playable is written even when false, since it is required and has no default on the
        // decode side.
        encodeBooleanElement(descriptor, 2, value.playable)
        if (shouldEncodeElementDefault(descriptor, 3) || value.live != null) {
            encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.live)
        }
        // A null helixCustomValues is left out unless defaults are requested, matching the null it
        // gets back when decoded.
        if (shouldEncodeElementDefault(descriptor, 4) || value.helixCustomValues != null) {
            encodeNullableSerializableElement(descriptor, 4, helixCustomValuesSerializer, value.helixCustomValues)
        }
    }
}
