/*
 * Wraps a project ID and its list of experiments as mutable nullable fields. Value equality, a
 * matching hash and a string form each visit projectId, then activeExperiments.
 */
package velrobex.experiments

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
class VelrobexExperimentsResponse {
  /**
   * The project ID.
   */
  @JvmField
  var projectId: String? = null

  /**
   * The active experiments.
   */
  @JvmField
  var activeExperiments: List<VelrobexExperiment>? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VelrobexExperimentsResponse) return false
    if (projectId != other.projectId) return false
    if (activeExperiments != other.activeExperiments) return false
    return true
  }

  /**
   * Example: a null projectId with an empty activeExperiments list hashes to 31 * 0 + 1 = 1,
   * because an empty list hashes to 1.
   */
  override fun hashCode(): Int {
    // A null field hashes to 0, in line with equals accepting it.
    var result = projectId?.hashCode() ?: 0
    result = 31 * result + (activeExperiments?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "VelrobexExperimentsResponse(" +
      "projectId=$projectId, " +
      "activeExperiments=$activeExperiments" +
      ")"
  }

  companion object {
    /**
     * Two entries in field order: projectId gets null, and only the experiments list gets a
     * serializer.
     */
    @JvmField
    val childSerializers: Array<KSerializer<*>?> = arrayOf(
      null,
      ListSerializer(VelrobexExperiment.serializer())
    )
  }
}
