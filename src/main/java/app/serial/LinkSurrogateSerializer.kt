/*
 * Serializes LinkSurrogate as three elements: text at index 0, tv_text at 1 and url at 2. Decoding
 * accepts the elements in any order the decoder reports, marks each one seen with a bit, and fails
 * if text or url never appeared. Encoding writes tv_text only when it is non-null or the format
 * encodes defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.serial

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LinkSurrogateSerializer : GeneratedSerializer<LinkSurrogate> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("se.norsazo.consent.management.serialization.LinkSurrogate") {
            element("text", String.serializer().descriptor, isOptional = false)
            element("tv_text", String.serializer().nullable.descriptor, isOptional = true)
            element("url", String.serializer().descriptor, isOptional = false)
        }

    /**
     * The order must match the descriptor's indices: text, nullable tv_text, url.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable, String.serializer())

    override fun deserialize(decoder: Decoder): LinkSurrogate {
        val descriptor_ = descriptor
        var index = 0
        var dataProcessed = 0
        var text: String? = null
        var tvText: String? = null
        var url: String? = null
        decoder.beginStructure(descriptor_).run {
            var loop = true
            // decodeElementIndex returns -1 once the object has no more elements, and any index
            // above 2 throws UnknownFieldException.
            while (loop) {
                index = decodeElementIndex(descriptor_)
                when (index) {
                    -1 -> {
                        loop = false
                    }
                    0 -> {
                        text = decodeStringElement(descriptor_, 0)
                        // Bits 1, 2 and 4 mark indices 0, 1 and 2, and a repeated field overwrites
                        // its value while its bit stays set.
                        dataProcessed = dataProcessed or 1
                    }
                    1 -> {
                        tvText = decodeNullableSerializableElement(descriptor_, 1, String.serializer(), tvText)
                        dataProcessed = dataProcessed or 2
                    }
                    2 -> {
                        url = decodeStringElement(descriptor_, 2)
                        dataProcessed = dataProcessed or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor_)
        }
        // "text" (bit 1) and "url" (bit 4) are required
        if ((dataProcessed and 5) != 5) {
            // For example, input with only text gives 1, and 1 and 5 is 1, so decoding throws for
            // url. Text plus url gives 5 and passes with or without tv_text.
            throwMissingFieldException(dataProcessed, 5, descriptor_)
        }
        // The bit check above ensures both text and url were decoded, so these !! do not throw.
        return LinkSurrogate(text!!, tvText, url!!)
    }

    override fun serialize(encoder: Encoder, value: LinkSurrogate) {
        val descriptor_ = descriptor
        val output = encoder.beginStructure(descriptor_)
        output.encodeStringElement(descriptor_, 0, value.text)
        // With a null tvText and a format that skips defaults, tv_text is left out entirely.
        if(output.shouldEncodeElementDefault(descriptor_, 1) || value.tvText != null) {
            output.encodeNullableSerializableElement(descriptor_, 1, String.serializer(), value.tvText)
        }
        output.encodeStringElement(descriptor_, 2, value.url)
        output.endStructure(descriptor_)
    }
}
