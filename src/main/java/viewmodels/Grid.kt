/*
 * Defines Grid, a serializable container of items with a row count, an optional shadow and click
 * action, spacing and modifiers, encoded through GridSerializer. The secondary constructor takes
 * the values a serializer has read plus a bitmask of which properties were present. It fails when
 * items is absent and fills in the primary constructor's defaults for every other absent property.
 * The companion's childSerializers has one slot for each of the six properties in declaration
 * order. Only the items slot holds a serializer: a list serializer over the polymorphic Item
 * hierarchy.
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
 * Encoding and decoding go through GridSerializer instead of a generated serializer, and that
 * serializer calls the bitmask constructor below.
 */
@kotlinx.serialization.Serializable(with = GridSerializer::class)
data class Grid(
    val items: ImmutableList<Item>,
    val itemsInRow: Int = items.size,
    val shadow: Shadow? = null,
    val clickable: Clickable? = null,
    val spacing: Int = 0,
    val modifiers: Modifiers? = null,
) : Modifiable {
    override fun getModifier(): Modifiers? = modifiers

    // Used by GridSerializer; each bit of seen marks a property that was read.
    constructor(seen: Int, items: ImmutableList<Item>?, itemsInRow: Int, shadow: Shadow?, clickable: Clickable?, spacing: Int, modifiers: Modifiers?) : this(
        run {
            // Missing required properties fail here, as in the generated serializer.
            if (1 != (seen and 1)) throwMissingFieldException(seen, 1, GridSerializer.descriptor)
            // Bits 1, 2, 4, 8, 16 and 32 mark items, itemsInRow, shadow, clickable, spacing and
            // modifiers. For example, seen = 17 (bits 1 and 16) with three items gives itemsInRow
            // = 3, null shadow, clickable and modifiers, and the spacing that was read. With seen
            // = 16, bit 1 is clear, so the exception is thrown before items is used.
            items!!
        },
        if ((seen and 2) == 0) items!!.size else itemsInRow,
        if ((seen and 4) == 0) null else shadow,
        if ((seen and 8) == 0) null else clickable,
        if ((seen and 16) == 0) 0 else spacing,
        if ((seen and 32) == 0) null else modifiers,
    )

    companion object {
        // The five null entries are the slots for itemsInRow, shadow, clickable, spacing and
        // modifiers. The sealed serializer pairs each Item subclass with the serializer at the
        // same position, so both arrays must keep the same length and order; for example, Icon2
        // pairs with IconSerializer. Grid is listed among its own children, so grids can nest
        // inside grids.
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
            null,
            null
        )
    }
}
