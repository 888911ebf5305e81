/*
 * Converts ContentResponse to and from its encoded form by hand, with all five elements optional.
 * Decoding reads each element into a local in whatever order the input gives. It then fills the
 * missing ones with defaults: an empty string, Statistics(), an empty persistent list, or null.
 * Encoding mirrors this: it writes an element only when the value differs from that same default
 * or the format asks for defaults. So the defaults in deserialize and serialize must be kept in
 * step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package viewmodels

import immutable.serializers.ImmutableListSerializer
import viewmodels.Items
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object ContentResponseSerializer : KSerializer<ContentResponse> {

    /**
     * Built once and shared by the descriptor and by both decoding and encoding of element 3, so
     * the items shape is defined in one place.
     */
    private val itemsSerializer = ImmutableListSerializer(ItemSerializerFactory.serializer())

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("viewmodels.ContentResponse") {
            // The order of these element calls fixes the indexes 0 to 4 that deserialize and
            // serialize match on; reordering them without updating both when blocks would mix
            // fields up.
            element("fallbackUrl", String.serializer().descriptor, isOptional = true)
            element("statistics", StatisticsSerializer.descriptor, isOptional = true)
            element("metadata", MetadataSerializer.nullable.descriptor, isOptional = true)
            element("items", itemsSerializer.descriptor, isOptional = true)
            element("appearance", AppearanceSerializer.nullable.descriptor, isOptional = true)
        }

    override fun deserialize(decoder: Decoder): ContentResponse {
        var fallbackUrl: String? = null
        var statistics: Statistics? = null
        var metadata: Metadata? = null
        var items: Items? = null
        var appearance: ContentAppearance? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> fallbackUrl = decodeStringElement(descriptor, 0)
                    1 -> statistics = decodeSerializableElement(
                        descriptor,
                        1,
                        StatisticsSerializer,
                        statistics
                    )

                    2 -> metadata = decodeNullableSerializableElement(
                        descriptor,
                        2,
                        MetadataSerializer,
                        metadata
                    )

                    3 -> items = decodeSerializableElement(
                        descriptor,
                        3,
                        itemsSerializer,
                        items
                    )

                    4 -> appearance = decodeNullableSerializableElement(
                        descriptor,
                        4,
                        AppearanceSerializer,
                        appearance
                    )
                    // Elements may arrive in any order or not at all; the loop ends only on
                    // DECODE_DONE, and any index outside 0 to 4 throws UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Absent elements fall back here: input holding only fallbackUrl yields Statistics(), null
        // metadata and appearance, and an empty persistent items list.
        return ContentResponse(
            fallbackUrl = fallbackUrl ?: "",
            statistics = statistics ?: Statistics(),
            metadata = metadata,
            items = items ?: persistentListOf(),
            appearance = appearance,
        )
    }

    override fun serialize(encoder: Encoder, value: ContentResponse) = encoder.encodeStructure(descriptor) {
        // Each element is written only if the format asks for defaults or the value differs from
        // the decode fallback, so encoding a decoded response leaves out the same fields that were
        // absent.
        if (shouldEncodeElementDefault(descriptor, 0) || value.fallbackUrl != "") {
            encodeStringElement(descriptor, 0, value.fallbackUrl)
        }
        if (shouldEncodeElementDefault(descriptor, 1) || value.statistics != Statistics()) {
            encodeSerializableElement(descriptor, 1, StatisticsSerializer, value.statistics)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.metadata != null) {
            encodeNullableSerializableElement(descriptor, 2, MetadataSerializer, value.metadata)
        }
        if (shouldEncodeElementDefault(descriptor, 3) || value.items != persistentListOf<Item>()) {
            encodeSerializableElement(descriptor, 3, itemsSerializer, value.items)
        }
        if (shouldEncodeElementDefault(descriptor, 4) || value.appearance != null) {
            encodeNullableSerializableElement(descriptor, 4, AppearanceSerializer, value.appearance)
        }
    }
}
