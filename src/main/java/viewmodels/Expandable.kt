/*
 * Models a Modifiable element made of a title paragraph and a list of child Modifiable items, and
 * builds in its companion the serializer pieces for those mixed children. The child list uses a
 * sealed-class serializer over Modifiable that picks a subtype serializer per item, wrapped in
 * ImmutableListSerializer to fit the ImmutableList field type. Expandable is one of the registered
 * subtypes, so expandables can be nested inside each other.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package viewmodels

import immutable.serializers.ImmutableListSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable

/**
 * This displays children that are optionally revealed.
 *
 * @param buttonTitle The text displayed on the button
 * @param items The children that should be revealed.
 * @param modifiers Any modifiers.
 */
@Serializable(with = ExpandableSerializer::class)
data class Expandable(
        val buttonTitle: Paragraph,
        val items:       ImmutableList<Modifiable> = persistentListOf(),
        val modifiers: Modifiers? = null
) : Modifiable
{
    // Exposes the modifiers field through the Modifiable interface; null means no modifiers.
    override fun getModifier(): Modifiers? = modifiers

    // In itemSerializer the class array and the serializer array are paired by position. A new
    // item type therefore needs entries at the same index in both arrays.
    companion object {
        /**
         * Polymorphic serializer over the [Modifiable] item types, registered as "viewmodels.Item".
         */
        @OptIn(InternalSerializationApi::class)
        private val itemSerializer = SealedClassSerializer(
                "viewmodels.Item", Modifiable::class,
                arrayOf(Badge::class, DividerItem::class, EmbeddedWebView::class,
                        Expandable::class, Flow::class, Grid::class, HStack::class, HideableItem::class,
                        Icon2::class, Image::class, ItemWithOverlay::class, LatestNewsTeaser::class,
                        MediaModule::class, Pager::class, Paragraph::class, Scroll::class, SpaceItem::class,
                        UnknownItem::class, VStack::class, VideoItem::class, VideoPlaylist::class,
                        VideoPreview::class, WeatherSearchItem::class, ZStack::class
                ),
                arrayOf(BadgeSerializer, DividerItemSerializer, EmbeddedWebViewSerializer,
                        ExpandableSerializer, FlowSerializer, GridSerializer, HStackSerializer, HideableItemSerializer,
                        IconSerializer, ImageSerializer, ItemWithOverlaySerializer, LatestNewsTeaserSerializer,
                        MediaModuleSerializer, PagerSerializer, ParagraphSerializer, ScrollSerializer, SpaceItemSerializer,
                        UnknownItemSerializer, VStackSerializer, VideoItemSerializer, VideoPlaylistSerializer,
                        VideoPreviewSerializer, WeatherSearchItemSerializer, ZStackSerializer
                )
        )

        /**
         * Slots follow the constructor parameters. Only index 1 (items) carries the list
         * serializer, while null in slots 0 and 2 marks buttonTitle and modifiers as needing no
         * entry here.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(
                null,
                ImmutableListSerializer(itemSerializer),
                null
        )
    }
}
