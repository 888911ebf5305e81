package velrobex.experiments

import kotlinx.serialization.Serializable

import kotlinx.serialization.json.JsonObject

/**
 * A variant of an experiment.
 */
@Serializable
class Variant2 {
  /**
   * The distribution of the variant.
   */
  @JvmField
  var distribution: Double = 0.0

  /**
   * The variant slug.
   */
  @JvmField
  var variantSlug: String? = null

  /**
   * Additional properties of the variant.
   */
  @JvmField
  var properties: JsonObject? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Variant2) return false
    // compareTo makes NaN equal to NaN and 0.0 unequal to -0.0, which keeps this in line with
    // Double.hashCode.
    if (distribution.compareTo(other.distribution) != 0) return false
    if (variantSlug != other.variantSlug) return false
    if (properties != other.properties) return false
    return true
  }

  override fun hashCode(): Int {
    var result = distribution.hashCode()
    // A null variantSlug hashes to 0, in line with equals accepting it.
    result = 31 * result + (variantSlug?.hashCode() ?: 0)
    result = 31 * result + (properties?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Variant(" +
      "distribution=$distribution, " +
      "variantSlug=$variantSlug, " +
      "properties=$properties" +
      ")"
  }

  companion object
}
