/*
 * Converts a VideoItem to and from the thirteen-element structure "VideoItem", for any
 * kotlinx.serialization format. The descriptor, childSerializers, the when branches in deserialize
 * and the REQUIRED mask all share one index per element, so adding or moving an element means
 * changing all four. Decoding collects each element into a nullable local and sets that element's
 * bit in seen. After the loop it throws if any required bit is missing, and only then builds the
 * item. Encoding always writes the required elements and writes the rest through a local helper
 * that skips nulls.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.collections.immutable.ImmutableList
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

/**
 * Reads and writes [VideoItem] as the item type "VideoItem". The three item lists, aspectRatio and
 * image are required; the lists and helixCustomValues take their serializers from
 * VideoItem.serializers, and every other element is optional and null when absent.
 */
object VideoItemSerializer : GeneratedSerializer<VideoItem> {
    /**
     * The order of these addElement calls sets each element's index. The when branches in
     * deserialize and the fixed positions in serialize depend on that order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("VideoItem", this, 13).apply {
        addElement("title", true)
        addElement("description", true)
        addElement("items", false)
        addElement("itemsCollapsed", false)
        addElement("itemsCompact", false)
        addElement("svtId", true)
        addElement("clickBundle", true)
        addElement("shareUrl", true)
        addElement("firstFrameUrl", true)
        addElement("aspectRatio", false)
        addElement("image", false)
        addElement("helixCustomValues", true)
        addElement("modifiers", true)
    }

    // Bits of the required elements: the three lists (2, 3, 4), aspectRatio (9) and image (10).
    private const val REQUIRED = 0b110_0001_1100

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries 2, 3, 4 and 11 of VideoItem.serializers supply the list serializers. The !!
        // throws at first use if any of the three item-list entries is null.
        val s = VideoItem.serializers
        return arrayOf(
            ParagraphSerializer.nullable,
            ParagraphSerializer.nullable,
            s[2]!!,
            s[3]!!,
            s[4]!!,
            String.serializer().nullable,
            HelixBundleSerializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Float.serializer(),
            ImageSerializer,
            (s[11] as KSerializer<List<CustomEventValue>>).nullable,
            ModifiersSerializer.nullable,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): VideoItem {
        val s = VideoItem.serializers
        val c = decoder.beginStructure(descriptor)
        var seen = 0
        var title: Paragraph? = null
        var description: Paragraph? = null
        var items: ImmutableList<Item>? = null
        var itemsCollapsed: ImmutableList<Item>? = null
        var itemsCompact: ImmutableList<Item>? = null
        var svtId: String? = null
        var clickBundle: HelixBundle? = null
        var shareUrl: String? = null
        var firstFrameUrl: String? = null
        // aspectRatio is a primitive float, so it cannot use null to mark a missing value. Whether
        // it was read is known only from bit 9 of seen.
        var aspectRatio = 0f
        var image: Image? = null
        var helixCustomValues: List<CustomEventValue>? = null
        var modifiers: Modifiers? = null
        while (true) {
            val index = c.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> title = c.decodeNullableSerializableElement(descriptor, 0, ParagraphSerializer, title)
                1 -> description = c.decodeNullableSerializableElement(descriptor, 1, ParagraphSerializer, description)
                2 -> items = c.decodeSerializableElement(descriptor, 2, s[2] as KSerializer<ImmutableList<Item>>, items)
                3 -> itemsCollapsed = c.decodeSerializableElement(descriptor, 3, s[3] as KSerializer<ImmutableList<Item>>, itemsCollapsed)
                4 -> itemsCompact = c.decodeSerializableElement(descriptor, 4, s[4] as KSerializer<ImmutableList<Item>>, itemsCompact)
                5 -> svtId = c.decodeNullableSerializableElement(descriptor, 5, String.serializer(), svtId)
                6 -> clickBundle = c.decodeNullableSerializableElement(descriptor, 6, HelixBundleSerializer, clickBundle)
                7 -> shareUrl = c.decodeNullableSerializableElement(descriptor, 7, String.serializer(), shareUrl)
                8 -> firstFrameUrl = c.decodeNullableSerializableElement(descriptor, 8, String.serializer(), firstFrameUrl)
                9 -> aspectRatio = c.decodeFloatElement(descriptor, 9)
                10 -> image = c.decodeSerializableElement(descriptor, 10, ImageSerializer, image)
                11 -> helixCustomValues = c.decodeNullableSerializableElement(
                    descriptor, 11, s[11] as KSerializer<List<CustomEventValue>>, helixCustomValues
                )
                12 -> modifiers = c.decodeNullableSerializableElement(descriptor, 12, ModifiersSerializer, modifiers)
                else -> throw UnknownFieldException(index)
            }
            // This line runs for each decoded index from 0 to 12. The -1 branch leaves the loop
            // before reaching it, and an index past 12 throws, so no other bit is ever set. For
            // example, reading title, items and image gives seen = 1 + 4 + 1024 = 1029.
            seen = seen or (1 shl index)
        }
        c.endStructure(descriptor)
        // REQUIRED is 1564 (bits 2, 3, 4, 9 and 10). With the seen of 1029 above, seen and
        // REQUIRED gives 1028, which is unequal to REQUIRED, so this throws with the names of the
        // elements whose bits are clear: itemsCollapsed, itemsCompact and aspectRatio.
        if (REQUIRED != (seen and REQUIRED)) throwMissingFieldException(seen, REQUIRED, descriptor)
        // Past the check every required bit is set, so items, itemsCollapsed, itemsCompact and
        // image were each decoded and the !! hold. aspectRatio keeps the value that was read.
        return VideoItem(
            title, description, items!!, itemsCollapsed!!, itemsCompact!!, svtId, clickBundle, shareUrl,
            firstFrameUrl, aspectRatio, image!!, helixCustomValues, modifiers,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: VideoItem) {
        val s = VideoItem.serializers
        val c = encoder.beginStructure(descriptor)
        // Null optional elements are left out unless the format encodes defaults.
        fun <T : Any> optional(index: Int, serializer: KSerializer<T>, element: T?) {
            // shouldEncodeElementDefault lets the format ask for nulls as well. Otherwise a null
            // element is skipped, and decoding later leaves it null, which matches its optional
            // flag in the descriptor.
            if (c.shouldEncodeElementDefault(descriptor, index) || element != null) {
                c.encodeNullableSerializableElement(descriptor, index, serializer, element)
            }
        }
        optional(0, ParagraphSerializer, value.title)
        optional(1, ParagraphSerializer, value.description)
        c.encodeSerializableElement(descriptor, 2, s[2] as KSerializer<ImmutableList<Item>>, value.items)
        c.encodeSerializableElement(descriptor, 3, s[3] as KSerializer<ImmutableList<Item>>, value.itemsCollapsed)
        c.encodeSerializableElement(descriptor, 4, s[4] as KSerializer<ImmutableList<Item>>, value.itemsCompact)
        optional(5, String.serializer(), value.svtId)
        optional(6, HelixBundleSerializer, value.clickBundle)
        optional(7, String.serializer(), value.shareUrl)
        optional(8, String.serializer(), value.firstFrameUrl)
        // aspectRatio and image are required, so, like the three lists above, they are written
        // with no default check.
        c.encodeFloatElement(descriptor, 9, value.aspectRatio)
        c.encodeSerializableElement(descriptor, 10, ImageSerializer, value.image)
        optional(11, s[11] as KSerializer<List<CustomEventValue>>, value.helixCustomValues)
        optional(12, ModifiersSerializer, value.modifiers)
        c.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
