/*
 * Holds seven optional page fields, all defaulting to null, plus a companion table of serializers
 * indexed like MetadataSerializer's descriptor elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package viewmodels

import items.Items
import immutable.serializers.ImmutableListSerializer

@kotlinx.serialization.Serializable(with = MetadataSerializer::class)
public data class Metadata(
    val contentType: ContentType? = null,
    val saveArticleModel: SaveArticleModel? = null,
    val guideIndex: GuideIndex? = null,
    val videoPlaylistItems: Items<VideoItem>? = null,
    val pageTitle: String? = null,
    val contextMenu: Items<ContextualMenuGroup>? = null,
    val shareUrl: String? = null,
) {

    public companion object {

        /**
         * Only slots 0, 3 and 5 are filled, and MetadataSerializer references the other fields'
         * serializers directly. Slot 0 maps ContentType.values(), in declaration order, to the
         * serial names "article", "feed", "tagFeed" and "videoPlaylist", so the i-th constant is
         * written with the i-th name.
         */
        public val serializers: Array<kotlinx.serialization.KSerializer<*>?> = arrayOfNulls<kotlinx.serialization.KSerializer<*>>(
            7
        ).apply {
            set(
                index = 0, value = (kotlinx.serialization.internal.createMarkedEnumSerializer(
                    "viewmodels.ContentType",
                    ContentType.values(),
                    arrayOf("article", "feed", "tagFeed", "videoPlaylist"),
                    arrayOf<Array<Annotation>?>(null, null, null, null)
                ))
            )
            set(index = 3, value = (ImmutableListSerializer(VideoItemSerializer)))
            set(index = 5, value = (ImmutableListSerializer(ContextualMenuGroupSerializer)))
        }
    }
}
