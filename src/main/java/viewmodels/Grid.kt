package viewmodels

import immutable.serializers.ImmutableListSerializer

/**
 * itemsInRow defaults to the number of items, so leaving it unset puts every item in one row. With
 * no items it is 0.
 */
@qc.h_2
data class Grid(
    val items: Yb.b_2<Item>,
    val itemsInRow: Int = items.size,
    val shadow: Shadow? = null,
    val clickable: Clickable? = null,
    val spacing: Int = 0,
    override val modifiers: Modifiers? = null,
) : Modifiable {

    /**
     * The Item subclass list includes Grid itself, so grids can nest inside grids. Pager.kt
     * carries the same list; a new Item subclass has to be added to both, paired by position with
     * its serializer.
     */
    private companion object {
        /**
         * Six entries for the six constructor properties in order. Only items needs an explicit
         * list serializer; the five nulls stand for itemsInRow, shadow, clickable, spacing and
         * modifiers.
         */
        val childSerializers: Array<qc.a_2<*>?> = arrayOf(
            ImmutableListSerializer(
                qc.g_2(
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
