/*
 * VideoPreview is an Item that needs svtId and aspectRatio and may carry a width, light and dark
 * gradients, child items, an overlay list and modifiers. VideoPreviewSerializer builds it through
 * the secondary constructor, passing a bitmask of the properties it read and the two lists
 * untyped. Unread optional properties fall back to the primary constructor's defaults, so items
 * becomes an empty persistent list.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package viewmodels

import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.Serializable
import immutable.serializers.ImmutableListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.collections.immutable.ImmutableList

@Serializable(with = VideoPreviewSerializer::class)
data class VideoPreview(
  val svtId: String,
  val aspectRatio: String,
  val width: Int? = null,
  val gradient: Gradient? = null,
  val darkGradient: Gradient? = null,
  val items: Items = persistentListOf(),
  val overlay: Items? = null,
  val modifiers: Modifiers? = null
) : Item {
  override fun getModifier(): Modifiers? {
    return modifiers
  }

  // Used by VideoPreviewSerializer; each bit of seen marks a property that was read.
  constructor(seen: Int, svtId: String?, aspectRatio: String?, width: Int?, gradient: Gradient?, darkGradient: Gradient?, items: ImmutableList<*>?, overlay: ImmutableList<*>?, modifiers: Modifiers?) : this(
    run {
      // Missing required properties fail here, as in the generated serializer.
      if (3 != (seen and 3)) throwMissingFieldException(seen, 3, VideoPreviewSerializer.descriptor)
      // This line is reached only when bits 1 and 2 are both set. seen = 7 passes, while seen = 5
      // (aspectRatio unread) gives 5 and 3 = 1 and throws, naming aspectRatio as missing.
      svtId!!
    },
    aspectRatio!!,
    if ((seen and 4) == 0) null else width,
    if ((seen and 8) == 0) null else gradient,
    if ((seen and 16) == 0) null else darkGradient,
    if ((seen and 32) == 0) persistentListOf() else @Suppress("UNCHECKED_CAST") (items as Items),
    if ((seen and 64) == 0) null else @Suppress("UNCHECKED_CAST") (overlay as Items?),
    if ((seen and 128) == 0) null else modifiers,
  )

  /**
   * The companion builds this array once, and the two list entries each wrap their own sealed Item
   * serializer from ItemSerializerFactory.
   */
  companion object {
    /**
     * Per element, in constructor order; VideoPreviewSerializer reads the items (5) and overlay
     * (6) lists from here.
     */
    val serializers: Array<KSerializer<*>> = arrayOf(
      String.serializer(),
      String.serializer(),
      Int.serializer().nullable,
      GradientSerializer.nullable,
      GradientSerializer.nullable,
      ImmutableListSerializer(ItemSerializerFactory.serializer()),
      ImmutableListSerializer(ItemSerializerFactory.serializer()),
      ModifiersSerializer.nullable,
    )
  }
}
