/*
 * A layout item that wraps another Modifiable item together with an Alignment condition and
 * optional modifiers, and reports those modifiers through getModifier. Its companion array holds,
 * by element position, the serializers for item and condition.
 */
package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable

@Serializable(with = HideableItemSerializer::class)
data class HideableItem(
  val item: Modifiable,
  val condition: Alignment,
  val modifiers: Modifiers? = null,
): Modifiable {

  override fun getModifier(): Modifiers? = modifiers

  companion object {
    @OptIn(InternalSerializationApi::class)
    val serializers: Array<KSerializer<*>?> = arrayOf(
        SealedClassSerializer(
          "viewmodels.Item",
          Modifiable::class,
          arrayOf(
            Badge::class, DividerItem::class, EmbeddedWebView::class, Expandable::class, Flow::class, Grid::class,
            HStack::class, HideableItem::class, Icon2::class, Image::class, ItemWithOverlay::class, LatestNewsTeaser::class,
            MediaModule::class, Pager::class, Paragraph::class, Scroll::class, SpaceItem::class, UnknownItem::class,
            VStack::class, VideoItem::class, VideoPlaylist::class, VideoPreview::class, WeatherSearchItem::class, ZStack::class,
          ),
          arrayOf(
            BadgeSerializer, DividerItemSerializer, EmbeddedWebViewSerializer, ExpandableSerializer, FlowSerializer, GridSerializer,
            HStackSerializer, HideableItemSerializer, IconSerializer, ImageSerializer, ItemWithOverlaySerializer, LatestNewsTeaserSerializer,
            MediaModuleSerializer, PagerSerializer, ParagraphSerializer, ScrollSerializer, SpaceItemSerializer, UnknownItemSerializer,
            VStackSerializer, VideoItemSerializer, VideoPlaylistSerializer, VideoPreviewSerializer, WeatherSearchItemSerializer, ZStackSerializer,
          ),
        ),
        Alignment.Companion.serializer(),
        null,
      )
  }
}
