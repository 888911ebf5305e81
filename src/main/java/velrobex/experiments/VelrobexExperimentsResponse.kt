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

  override fun hashCode(): Int {
    // Both fields must be set before hashing, as a null in either throws NullPointerException.
    var result = projectId!!.hashCode()
    result = 31 * result + activeExperiments!!.hashCode()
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
     * Index 0 (projectId) has no entry; index 1 serializes the list of experiments.
     */
    @JvmField
    val childSerializers: Array<KSerializer<*>?> = arrayOf(
      null,
      ListSerializer(VelrobexExperiment.serializer())
    )
  }
}
