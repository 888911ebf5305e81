/*
 * Builds the polymorphic serializer for Item by handing SealedClassSerializer two parallel arrays:
 * the Item subclasses and their serializers. SealedClassSerializer pairs them by position and keys
 * each pair by its serializer's descriptor serial name. Each call to serializer() builds a new
 * instance, and Scroll and VideoPreview call it when they create their companion serializer
 * arrays.
 */
package viewmodels

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

object ItemSerializerFactory {

  @OptIn(InternalSerializationApi::class)
  fun serializer(): KSerializer<Item> {
    val baseClass: KClass<Item> = Item::class

    // Index i here must correspond to index i in serializers, so a new subtype needs an entry at
    // the same position in both arrays. SealedClassSerializer rejects arrays of unequal length.
    val subclasses: Array<KClass<out Item>> = arrayOf(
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
    )

    val serializers: Array<KSerializer<out Item>> = arrayOf(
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
    )

    return SealedClassSerializer("viewmodels.Item", baseClass, subclasses, serializers)
  }
}
