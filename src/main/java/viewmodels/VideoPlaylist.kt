/*
 * A playlist item carrying ids, videos, layout sizes and optional modifiers, which it reports
 * through getModifier. spacing defaults to 8.
 */
package viewmodels

import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import immutable.serializers.ImmutableListSerializer

@Serializable(with = VideoPlaylistSerializer::class)
data class VideoPlaylist(
  val playlistId: String,
  val statisticsId: String,
  val videos: ImmutableList<Video>,
  val spacing: Int = 8,
  val contentPadding: Padding,
  val itemWidth: Int,
  val modifiers: Modifiers? = null,
): Modifiable {

  override fun getModifier(): Modifiers? = modifiers

  companion object {
    /**
     * Slot 2 gives the videos element an immutable-list serializer wrapping VideoSerializer. The
     * other slots are null.
     */
    val serializers: Array<KSerializer<*>?> = arrayOf(
        null,
        null,
        ImmutableListSerializer(VideoSerializer),
        null,
        null,
        null,
        null,
      )
  }
}
