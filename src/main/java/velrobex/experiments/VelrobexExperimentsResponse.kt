package velrobex.experiments

@qc.h_2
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
    val childSerializers: Array<qc.a_2<*>?> = arrayOf(
      null,
      uc.d_2(VelrobexExperimentSerializer, 0)
    )
  }
}
