package viewmodels

import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.Serializable

/**
 * svtId and aspectRatio are required; items defaults to an empty persistent list.
 */
@Serializable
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
}
