@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package viewmodels

import kotlinx.serialization.Serializable
import immutable.serializers.ImmutableListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.collections.immutable.ImmutableList

/**
 * Items, orientation and contentPadding have no defaults, so decoding requires them.
 */
@Serializable(with = ScrollSerializer::class)
data class Scroll(
  val items: Items,
  val orientation: Orientation,
  val contentPadding: Padding,
  val modifiers: Modifiers? = null
) : Item {
  override fun getModifier(): Modifiers? {
    return modifiers
  }

  // Used by ScrollSerializer; each bit of seen marks a property that was read.
  constructor(seen: Int, items: ImmutableList<*>?, orientation: Orientation?, contentPadding: Padding?, modifiers: Modifiers?) : this(
    run {
      // Missing required properties fail here, as in the generated serializer.
      if (7 != (seen and 7)) throwMissingFieldException(seen, 7, ScrollSerializer.descriptor)
      @Suppress("UNCHECKED_CAST")
      items as Items
    },
    orientation!!,
    contentPadding!!,
    if ((seen and 8) == 0) null else modifiers,
  )

  companion object {
    /**
     * Per element, in constructor order; ScrollSerializer reads the items list (0) and the
     * orientation (1) from here.
     */
    val serializers: Array<KSerializer<*>> = arrayOf(
      ImmutableListSerializer(ItemSerializerFactory.serializer()),
      Orientation.serializer(),
      PaddingSerializer,
      ModifiersSerializer.nullable,
    )
  }
}
