/*
 * Image is an Item whose only required input is urlTemplate. Its secondary constructor takes a
 * seen bitmask from ImageSerializer and fails when bit 1 is clear. For every other property it
 * keeps the decoded value only when that property's bit is set, and otherwise uses the primary
 * constructor's default. For example, seen = 5 keeps urlTemplate and aspectRatio and resets blur
 * to false and the gradients, badges, width and modifiers to null.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package viewmodels

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ImageSerializer::class)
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

  // Used by ImageSerializer; each bit of seen marks a property that was read.
  constructor(seen: Int, urlTemplate: String?, darkUrlTemplate: String?, aspectRatio: String?, blur: Boolean, gradient: Gradient?, darkGradient: Gradient?, topLeftBadge: Badge?, bottomLeftBadge: Badge?, width: Int?, modifiers: Modifiers?) : this(
    run {
      // Missing required properties fail here, as in the generated serializer.
      if (1 != (seen and 1)) throwMissingFieldException(seen, 1, ImageSerializer.descriptor)
      urlTemplate!!
    },
    if ((seen and 2) == 0) null else darkUrlTemplate,
    if ((seen and 4) == 0) "16:9" else aspectRatio!!,
    if ((seen and 8) == 0) false else blur,
    if ((seen and 16) == 0) null else gradient,
    if ((seen and 32) == 0) null else darkGradient,
    if ((seen and 64) == 0) null else topLeftBadge,
    if ((seen and 128) == 0) null else bottomLeftBadge,
    if ((seen and 256) == 0) null else width,
    if ((seen and 512) == 0) null else modifiers,
  )
}
