package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable

/**
 * The serializer is named explicitly, so HideableItem.serializers must match the constructor order
 * expected by HideableItemSerializer.
 */
@Serializable(with = HideableItemSerializer::class)
data class HideableItem(
  val item: Modifiable,
  val condition: Alignment,
  val modifiers: Modifiers? = null,
): Modifiable {

  override fun getModifier(): Modifiers? = modifiers

  /**
   * Entries follow constructor order: item, condition, modifiers. The null entry means the
   * serializer handles modifiers itself. The sealed serializer maps each Modifiable subclass to
   * its serializer by position, so both arrays must stay aligned; Icon2 pairs with IconSerializer.
   * HideableItem is listed too, so it can nest inside itself.
   */
  companion object {
    @OptIn(InternalSerializationApi::class)
    val serializers: Array<KSerializer<*>?> = arrayOf(
        SealedClassSerializer(
          "viewmodels.Item",
          Modifiable::class,
          arrayOf(
            Box::class, Button::class, Card::class, Column::class, Divider::class, Grid::class,
            Header::class, HideableItem::class, Icon2::class, Image::class, Label::class, Link::class,
            ListItem::class, MediaItem::class, Paragraph::class, Row::class, Spacer::class, Tabs::class,
            TextBlock::class, Video::class, VideoPlaylist::class, WebView::class, Widget::class, Wrapper::class,
          ),
          arrayOf(
            BoxSerializer, ButtonSerializer, CardSerializer, ColumnSerializer, DividerSerializer, GridSerializer,
            HeaderSerializer, HideableItemSerializer, IconSerializer, ImageSerializer, LabelSerializer, LinkSerializer,
            ListItemSerializer, MediaItemSerializer, ParagraphSerializer, RowSerializer, SpacerSerializer, TabsSerializer,
            TextBlockSerializer, VideoSerializer, VideoPlaylistSerializer, WebViewSerializer, WidgetSerializer, WrapperSerializer,
          ),
        ),
        Alignment.serializer(),
        null,
      )
  }
}
