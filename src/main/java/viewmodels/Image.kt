package viewmodels

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class Image(
  @Required val urlTemplate: String = "",
  val darkUrlTemplate: String? = null,
  val aspectRatio: String = "16:9",
  val blur: Boolean = false,
  val gradient: Gradient? = null,
  val darkGradient: Gradient? = null,
  val topLeftBadge: Badge? = null,
  val bottomLeftBadge: Badge? = null,
  val width: Int? = null,
  val modifiers: Modifiers? = null
) : Item {
  override fun getModifier(): Modifiers? {
    return modifiers
  }
}
