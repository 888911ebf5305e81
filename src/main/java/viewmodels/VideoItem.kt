/*
 * Describes a video entry as an Item. It carries three item lists, media URLs, an aspect ratio, an
 * image and optional tracking values, and it is encoded by VideoItemSerializer.
 */
package viewmodels

import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import immutable.serializers.ImmutableListSerializer

@Serializable(with = VideoItemSerializer::class)
data class VideoItem(
    val title: Paragraph? = null,
    val description: Paragraph? = null,
    val items: ImmutableList<Item>,
    val itemsCollapsed: ImmutableList<Item>,
    val itemsCompact: ImmutableList<Item>,
    val svtId: String? = null,
    val clickBundle: HelixBundle ? = null,
    val shareUrl: String ? = null,
    val firstFrameUrl: String ? = null,
    val aspectRatio: Float,
    val image: Image,
    val helixCustomValues: List<CustomEventValue> ? = null,
    val modifiers: Modifiers ? = null
) : Item {
    /**
     * Exposes the optional modifiers through the Item interface, returning null when none were
     * given.
     */
    override fun getModifier(): Modifiers ? = modifiers

    companion object {
        /**
         * The array size of 13 matches the constructor's thirteen properties. Only the list
         * properties at indices 2, 3, 4 and 11 get serializers here; the other slots stay null.
         */
        internal val serializers: Array<KSerializer<*>?> = arrayOfNulls<KSerializer<*>>(13).apply {
            this[2] = ImmutableListSerializer(Item.Companion.serializer())
            this[3] = ImmutableListSerializer(Item.Companion.serializer())
            this[4] = ImmutableListSerializer(Item.Companion.serializer())
            this[11] = ListSerializer(CustomEventValueSerializer)
        }
    }
}
