/*
 * Converts Clickable to and from any kotlinx.serialization format, describing it as three elements
 * of which only url is required. deserialize reads elements in whatever order the decoder yields
 * them and records each in a bit mask. It fails if url never arrived, and turns any unread
 * optional element into null. serialize always writes url, and writes the two nullable elements
 * only when set or when the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ClickableSerializer : GeneratedSerializer<Clickable> {
    /**
     * Indices 0, 1 and 2 fixed here must line up with the deserialize cases, the order in
     * childSerializers and the indices used in serialize. The boolean marks whether the element is
     * optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("viewmodels.Clickable", this, 3).apply {
            addElement("url", false)
            addElement("helixBundle", true)
            addElement("saveArticleModel", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val helixBundleSerializer: KSerializer<*> = HelixBundleSerializer.nullable
        val saveArticleModelSerializer: KSerializer<*> = SaveArticleModelSerializer.nullable
        return arrayOf(String.serializer(), helixBundleSerializer, saveArticleModelSerializer)
    }

    override fun deserialize(decoder: Decoder): Clickable {
        val composite = decoder.beginStructure(descriptor)
        var url: String? = null
        var decoding = true
        var helixBundle: HelixBundle? = null
        var saveArticleModel: SaveArticleModel? = null
        // Bit flags of the elements read so far
        var seen = 0
        // Loops until decodeElementIndex returns -1, which ends the structure, and any index
        // outside 0..2 raises UnknownFieldException. A repeated url overwrites the earlier one.
        while (decoding) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    url = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    helixBundle = composite.decodeNullableSerializableElement(descriptor, 1, HelixBundleSerializer, helixBundle)
                    seen = seen or 2
                }
                2 -> {
                    saveArticleModel = composite.decodeNullableSerializableElement(descriptor, 2, SaveArticleModelSerializer, saveArticleModel)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The url element is required
        if (1 != (seen and 1)) {
            // The required mask is 1. For example, input carrying only helixBundle leaves seen =
            // 2, and 2 and 1 = 0, so this throws a missing-field error for url.
            throwMissingFieldException(seen, 1, descriptor)
        }
        // url!! holds here because bit 1 is set only after decodeStringElement has assigned a
        // non-null string. The bit tests turn unread optional elements into null.
        return Clickable(
            url!!,
            if ((seen and 2) == 0) null else helixBundle,
            if ((seen and 4) == 0) null else saveArticleModel
        )
    }

    override fun serialize(encoder: Encoder, value: Clickable) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.url)
        // A null optional element is left out of the output unless the format is set to encode
        // defaults, so a round trip restores it as null.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.helixBundle != null) {
            output.encodeNullableSerializableElement(descriptor, 1, HelixBundleSerializer, value.helixBundle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.saveArticleModel != null) {
            output.encodeNullableSerializableElement(descriptor, 2, SaveArticleModelSerializer, value.saveArticleModel)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
