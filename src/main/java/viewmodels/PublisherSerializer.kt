/*
 * Converts a publisher entry, held as a LinkElement, to and from the three-element structure
 * "viewmodels.Publisher". Decoding records in a bit mask which elements the input held, then
 * passes that mask and the possibly null fields to LinkElement's constructor, so the required
 * check happens there. Encoding always writes title and url, and writes description only when it
 * is set or when the format encodes defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * One publisher ([LinkElement]): "title" and "url" are required, "description" may be left out
 * and is then null; LinkElement's constructor checks the required ones by the seen bits.
 */
object PublisherSerializer : GeneratedSerializer<LinkElement> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("viewmodels.Publisher", this, 3).apply {
            addElement("title", false)
            addElement("description", true)
            addElement("url", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable, String.serializer())

    override fun deserialize(decoder: Decoder): LinkElement {
        val input = decoder.beginStructure(descriptor)
        // There is one bit per element index: 1 for title, 2 for description, 4 for url. For input
        // with only title and url, seen ends as 1 or 4 = 5, with bit 2 clear.
        var seen = 0
        var title: String? = null
        var description: String? = null
        var url: String? = null
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> { title = input.decodeStringElement(descriptor, 0); seen = seen or 1 }
                1 -> {
                    description = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), description)
                    seen = seen or 2
                }
                2 -> { url = input.decodeStringElement(descriptor, 2); seen = seen or 4 }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // A title or url absent from the input is still null here, because this method makes no
        // check of its own. It reaches LinkElement with its bit unset.
        return LinkElement(seen, title, description, url)
    }

    override fun serialize(encoder: Encoder, value: LinkElement) {
        val output = encoder.beginStructure(descriptor)
        // The indices written follow the descriptor order (title 0, description 1, url 2), so a
        // present description always sits between title and url in the output.
        output.encodeStringElement(descriptor, 0, value.title)
        // A null description is left out unless defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.description != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.description)
        }
        output.encodeStringElement(descriptor, 2, value.url)
        output.endStructure(descriptor)
    }
}
