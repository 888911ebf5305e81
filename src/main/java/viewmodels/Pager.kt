package viewmodels

import immutable.serializers.ImmutableListSerializer

/**
 * spacing defaults to 8f, but contentPadding and itemWidth have no default and must always be
 * supplied. itemWidth is an Int, while spacing is a Float.
 */
@qc.h_2
data class Pager(
    val items: Yb.b_2<Item>,
    val spacing: Float = 8f,
    val contentPadding: Padding,
    val itemWidth: Int,
    override val modifiers: Modifiers? = null
) : Modifiable {

    /**
     * This list must name the same Item subclasses and serializers, in the same order, as Grid's
     * companion. Pager is among them, so pagers can nest.
     */
    private companion object {
        /**
         * Five entries for the five constructor properties in order. items gets the list
         * serializer, and the four nulls cover spacing, contentPadding, itemWidth and modifiers.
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
            null
        )
    }
}
