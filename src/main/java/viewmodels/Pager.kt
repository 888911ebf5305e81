/*
 * Defines Pager, a serializable list of items with spacing, content padding, an item width and
 * optional modifiers, encoded through PagerSerializer. Its secondary constructor takes the values
 * a serializer read plus a presence bitmask. It fails unless items, contentPadding and itemWidth
 * were all present, and substitutes 8 for an absent spacing and null for absent modifiers. The
 * companion's childSerializers has one slot per property in declaration order. Only items has a
 * serializer, a list serializer over the polymorphic Item hierarchy, which includes Pager itself.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import immutable.serializers.ImmutableListSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serialization uses PagerSerializer rather than a generated serializer; spacing is the only
 * required-looking numeric property with a default.
 */
@kotlinx.serialization.Serializable(with = PagerSerializer::class)
data class Pager(
    val items: ImmutableList<Item>,
    val spacing: Float = 8f,
    val contentPadding: Padding,
    val itemWidth: Int,
    val modifiers: Modifiers? = null
) : Modifiable {
    override fun getModifier(): Modifiers? = modifiers

    // Used by PagerSerializer; each bit of seen marks a property that was read.
    constructor(seen: Int, items: ImmutableList<Item>?, spacing: Float, contentPadding: Padding?, itemWidth: Int?, modifiers: Modifiers?) : this(
        run {
            // Missing required properties fail here, as in the generated serializer.
            if (13 != (seen and 13)) throwMissingFieldException(seen, 13, PagerSerializer.descriptor)
            // The mask 13 combines bits 1, 4 and 8 (items, contentPadding, itemWidth). For
            // example, seen = 15 passes, while seen = 7 lacks bit 8 and throws with
            // PagerSerializer's descriptor. Bit 2 is spacing and bit 16 is modifiers, checked
            // below. Once the mask check passes, the non-null assertions fail only if a present
            // value arrives as null.
            items!!
        },
        if ((seen and 2) == 0) 8f else spacing,
        contentPadding!!,
        itemWidth!!,
        if ((seen and 16) == 0) null else modifiers,
    )

    companion object {
        // Five slots match the five properties; the four nulls cover spacing, contentPadding,
        // itemWidth and modifiers. The two Item arrays pair by position, so a subclass added to
        // one must go into the other at the same index.
        val childSerializers: Array<KSerializer<*>?> = arrayOf(
            ImmutableListSerializer(
                SealedClassSerializer(
                    "viewmodels.Item",
                    Item::class,
                    arrayOf(
                        Badge::class,
                        DividerItem::class,
                        EmbeddedWebView::class,
                        Expandable::class,
                        Flow::class,
                        Grid::class,
                        HStack::class,
                        HideableItem::class,
                        Icon2::class,
                        Image::class,
                        ItemWithOverlay::class,
                        LatestNewsTeaser::class,
                        MediaModule::class,
                        Pager::class,
                        Paragraph::class,
                        Scroll::class,
                        SpaceItem::class,
                        UnknownItem::class,
                        VStack::class,
                        VideoItem::class,
                        VideoPlaylist::class,
                        VideoPreview::class,
                        WeatherSearchItem::class,
                        ZStack::class
                    ),
                    arrayOf(
                        BadgeSerializer,
                        DividerItemSerializer,
                        EmbeddedWebViewSerializer,
                        ExpandableSerializer,
                        FlowSerializer,
                        GridSerializer,
                        HStackSerializer,
                        HideableItemSerializer,
                        IconSerializer,
                        ImageSerializer,
                        ItemWithOverlaySerializer,
                        LatestNewsTeaserSerializer,
                        MediaModuleSerializer,
                        PagerSerializer,
                        ParagraphSerializer,
                        ScrollSerializer,
                        SpaceItemSerializer,
                        UnknownItemSerializer,
                        VStackSerializer,
                        VideoItemSerializer,
                        VideoPlaylistSerializer,
                        VideoPreviewSerializer,
                        WeatherSearchItemSerializer,
                        ZStackSerializer
                    ),
                    emptyArray()
                )
            ),
            null,
            null,
            null,
            null
        )
    }
}
