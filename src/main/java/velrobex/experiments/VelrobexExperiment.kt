/*
 * Holds one experiment's variants, buckets, state, slug, seeds and properties as mutable nullable
 * fields, with value equality, a matching hash and a field-by-field string form. Every field
 * starts as null. equals, hashCode and toString each visit the seven fields in declaration order.
 */
package velrobex.experiments

import kotlinx.serialization.Serializable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * An experiment with its variants, buckets, seeds and properties.
 */
@Serializable
class VelrobexExperiment {
  /**
   * A list of variants.
   */
  @JvmField
  var activeVariants: List<Variant2>? = null

  /**
   * A list of experiment buckets.
   */
  @JvmField
  var buckets: List<JsonElement>? = null

  /**
   * The experiment state.
   */
  @JvmField
  var experimentState: String? = null

  /**
   * The slug of the experiment.
   */
  @JvmField
  var experimentSlug: String? = null

  /**
   * The inclusion seed.
   */
  @JvmField
  var inclusionSeed: String? = null

  /**
   * The allocation seed.
   */
  @JvmField
  var allocationSeed: String? = null

  /**
   * Additional properties of the experiment.
   */
  @JvmField
  var properties: JsonObject? = null

  /**
   * Lists compare element by element, so two experiments are equal only when their variants match
   * under Variant2.equals in the same order.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VelrobexExperiment) return false
    if (activeVariants != other.activeVariants) return false
    if (buckets != other.buckets) return false
    if (experimentState != other.experimentState) return false
    if (experimentSlug != other.experimentSlug) return false
    if (inclusionSeed != other.inclusionSeed) return false
    if (allocationSeed != other.allocationSeed) return false
    if (properties != other.properties) return false
    return true
  }

  /**
   * The hash reads the mutable fields, so changing one after the object is put in a hash-based set
   * or map leaves it filed under a stale hash. Example: with only experimentSlug "a" set, the
   * running value goes 0, 0, 0, 97, then 3007, 93217 and 2889727.
   */
  override fun hashCode(): Int {
    // A null field hashes to 0, in line with equals accepting it.
    var result = activeVariants?.hashCode() ?: 0
    result = 31 * result + (buckets?.hashCode() ?: 0)
    result = 31 * result + (experimentState?.hashCode() ?: 0)
    result = 31 * result + (experimentSlug?.hashCode() ?: 0)
    result = 31 * result + (inclusionSeed?.hashCode() ?: 0)
    result = 31 * result + (allocationSeed?.hashCode() ?: 0)
    result = 31 * result + (properties?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "VelrobexExperiment(" +
      "activeVariants=$activeVariants, " +
      "buckets=$buckets, " +
      "experimentState=$experimentState, " +
      "experimentSlug=$experimentSlug, " +
      "inclusionSeed=$inclusionSeed, " +
      "allocationSeed=$allocationSeed, " +
      "properties=$properties" +
      ")"
  }

  companion object {
    /**
     * Seven entries in field declaration order. Only the two list fields get a serializer here,
     * and the other five entries are null.
     */
    @JvmField
    val childSerializers: Array<KSerializer<*>?> = arrayOf(
      ListSerializer(Variant2.serializer()),
      ListSerializer(JsonElement.serializer()),
      null, null, null, null, null
    )
  }
}
