/*
 * Hand-written serializer for Metadata, under the serial name "Metadata", with seven elements that
 * are all optional and nullable. serialize writes each element only when it is non-null or the
 * format asks for defaults, so a Metadata with only pageTitle set produces a single element.
 * deserialize reads elements in any order into null-initialised locals and builds Metadata from
 * them by position. contentType, videoPlaylistItems and contextMenu take their serializers from
 * slots 0, 3 and 5 of Metadata.serializers; the other four use their serializers directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package viewmodels

import items.Items
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
public object MetadataSerializer : GeneratedSerializer<Metadata> {

    /**
     * Element order fixes the indices 0 to 6 used in serialize, deserialize and childSerializers,
     * and must match the slots of Metadata.serializers.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("Metadata", this, 7).apply {
        addElement("contentType", true)
        addElement("saveArticleModel", true)
        addElement("guideIndex", true)
        addElement("videoPlaylistItems", true)
        addElement("pageTitle", true)
        addElement("contextMenu", true)
        addElement("shareUrl", true)
    }

    override fun serialize(encoder: Encoder, value: Metadata) {
        val localDescriptor = descriptor
        val output = encoder.beginStructure(localDescriptor)
        val serializerCache = Metadata.serializers
        // contentType goes through the marked enum serializer in slot 0; the unchecked cast relies
        // on that slot being set.
        if (output.shouldEncodeElementDefault(localDescriptor, 0) || value.contentType != null) output.encodeNullableSerializableElement(
            localDescriptor, 0, serializerCache[0] as KSerializer<ContentType>, value.contentType
        )
        // saveArticleModel and guideIndex are encoded with their own serializer objects, so slots
        // 1 and 2 of Metadata.serializers are never read.
        if (output.shouldEncodeElementDefault(localDescriptor, 1) || value.saveArticleModel != null) output.encodeNullableSerializableElement(
            localDescriptor, 1, SaveArticleModelSerializer, value.saveArticleModel
        )
        if (output.shouldEncodeElementDefault(localDescriptor, 2) || value.guideIndex != null) output.encodeNullableSerializableElement(
            localDescriptor, 2, GuideIndexSerializer, value.guideIndex
        )
        // videoPlaylistItems uses the list serializer in slot 3, which encodes each element with
        // VideoItemSerializer.
        if (output.shouldEncodeElementDefault(localDescriptor, 3) || value.videoPlaylistItems != null) output.encodeNullableSerializableElement(
            localDescriptor, 3, serializerCache[3] as KSerializer<Items<VideoItem>>, value.videoPlaylistItems
        )
        // pageTitle and shareUrl use the built-in String serializer; for example, a null pageTitle
        // is skipped unless defaults are encoded.
        if (output.shouldEncodeElementDefault(localDescriptor, 4) || value.pageTitle != null) output.encodeNullableSerializableElement(
            localDescriptor, 4, String.serializer(), value.pageTitle
        )
        // contextMenu uses slot 5, the list serializer over ContextualMenuGroupSerializer.
        if (output.shouldEncodeElementDefault(localDescriptor, 5) || value.contextMenu != null) output.encodeNullableSerializableElement(
            localDescriptor, 5, serializerCache[5] as KSerializer<Items<ContextualMenuGroup>>, value.contextMenu
        )
        if (output.shouldEncodeElementDefault(localDescriptor, 6) || value.shareUrl != null) output.encodeNullableSerializableElement(
            localDescriptor, 6, String.serializer(), value.shareUrl
        )
        output.endStructure(localDescriptor)
    }

    /**
     * Metadata has no type parameters, so the shared empty array is returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): Metadata {
        var bitField0 = 0
        // Each local starts null, the same value as the matching constructor default.
        var contentType: ContentType? = null
        var saveArticleModel: SaveArticleModel? = null
        var guideIndex: GuideIndex? = null
        var videoPlaylistItems: Items<VideoItem>? = null
        var pageTitle: String? = null
        var contextMenu: Items<ContextualMenuGroup>? = null
        var shareUrl: String? = null
        val localDescriptor = descriptor
        val input = decoder.beginStructure(localDescriptor)
        val serializerCache = Metadata.serializers
        var decoding: Boolean = true
        while (decoding) {
            // Index -1 ends the loop. Any index outside 0 to 6 throws UnknownFieldException with that index.
            when (val index = input.decodeElementIndex(localDescriptor)) {
                -1 -> decoding = false
                0 -> {
                    // The current local is passed as the previous value, so when the same element
                    // appears twice the decoder receives the first result.
                    contentType = input.decodeNullableSerializableElement(
                        localDescriptor,
                        0,
                        serializerCache[0] as KSerializer<ContentType>,
                        contentType
                    )
                    // Bits 1 through 64 record the elements read, in index order; for example,
                    // reading contentType and shareUrl leaves bitField0 at 65.
                    bitField0 = bitField0 or 1
                }
                1 -> {
                    saveArticleModel = input.decodeNullableSerializableElement(
                        localDescriptor,
                        1,
                        SaveArticleModelSerializer,
                        saveArticleModel
                    )
                    bitField0 = bitField0 or 2
                }
                2 -> {
                    guideIndex = input.decodeNullableSerializableElement(
                        localDescriptor,
                        2,
                        GuideIndexSerializer,
                        guideIndex
                    )
                    bitField0 = bitField0 or 4
                }
                3 -> {
                    // The stored slot 3 serializer is cast back to its list type to decode into
                    // Items<VideoItem>.
                    videoPlaylistItems = input.decodeNullableSerializableElement(
                        localDescriptor,
                        3,
                        serializerCache[3] as KSerializer<Items<VideoItem>>,
                        videoPlaylistItems
                    )
                    bitField0 = bitField0 or 8
                }
                4 -> {
                    pageTitle = input.decodeNullableSerializableElement(
                        localDescriptor,
                        4,
                        String.serializer(),
                        pageTitle
                    )
                    bitField0 = bitField0 or 16
                }
                5 -> {
                    contextMenu = input.decodeNullableSerializableElement(
                        localDescriptor,
                        5,
                        serializerCache[5] as KSerializer<Items<ContextualMenuGroup>>,
                        contextMenu
                    )
                    bitField0 = bitField0 or 32
                }
                6 -> {
                    shareUrl = input.decodeNullableSerializableElement(
                        localDescriptor,
                        6,
                        String.serializer(),
                        shareUrl
                    )
                    bitField0 = bitField0 or 64
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Reached only after decodeElementIndex returns -1, once the input has no more elements.
        input.endStructure(localDescriptor)
        // Fields never read stay null.
        return Metadata(
            contentType,
            saveArticleModel,
            guideIndex,
            videoPlaylistItems,
            pageTitle,
            contextMenu,
            shareUrl
        )
    }

    /**
     * One entry per index, in descriptor order. Every field here is nullable, and every entry is
     * made nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // The casts to KSerializer<Any> give the stored KSerializer<*> entries a non-null type
        // argument, which the nullable extension requires; entries 1, 2, 4 and 6 need no cast.
        return arrayOf(
            (Metadata.serializers[0] as KSerializer<Any>).nullable,
            SaveArticleModelSerializer.nullable,
            GuideIndexSerializer.nullable,
            (Metadata.serializers[3] as KSerializer<Any>).nullable,
            String.serializer().nullable,
            (Metadata.serializers[5] as KSerializer<Any>).nullable,
            String.serializer().nullable
        )
    }
}
