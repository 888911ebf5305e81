package viewmodels

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import immutable.serializers.ImmutableListSerializer

/** A playlist's items are the video items of the content API (ButtonElement's serializer slot 2). */
typealias PlaylistItem = VideoItem

/**
 * The BFF's video playlist (`<bffUrl>/videoPlaylist/<key>/<id>`), written from
 * [VideoPlaylistResponseSerializer]; `ButtonElement.java` is the same class in Java, left out.
 */
@Serializable(with = VideoPlaylistResponseSerializer::class)
data class VideoPlaylistResponse(
    val playlistId: String,
    val statisticsId: String,
    val videos: ImmutableList<PlaylistItem> = persistentListOf(),
    val statistics: Margin = Margin(),
    val startIndex: Int = 0,
) {
    companion object {
        /** Slot 2, the items, as ButtonElement.childSerializers gives it. */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, ImmutableListSerializer(VideoItemSerializer), null, null)
    }
}
