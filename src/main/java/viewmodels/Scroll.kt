package viewmodels

import kotlinx.serialization.Serializable

/**
 * Items, orientation and contentPadding have no defaults, so decoding requires them.
 */
@Serializable
data class Scroll(
  val items: Items,
  val orientation: Orientation,
  val contentPadding: Padding,
  val modifiers: Modifiers? = null
) : Item {
  override fun getModifier(): Modifiers? {
    return modifiers
  }
}
