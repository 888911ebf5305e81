package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Private as a0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.PrivateToThis as b0
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Protected as c0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as g0_2

/** Java's package-private visibility, in kotlin-reflect's descriptor terms. */
object PackageVisibility : g0_2("package", false) {
  /**
   * Returns 0 for this object, 1 for the private visibilities (a0_2, b0), and -1 otherwise; never
   * null here.
   */
  override fun compareTo(visibility: g0_2): Int? {
    if (this === visibility) {
      return 0
    }

    if (visibility === a0_2.INSTANCE || visibility === b0.INSTANCE) {
      return 1
    }

    return -1
  }

  override fun getInternalDisplayName(): String {
    return "public/*package*/"
  }

  override fun normalize(): g0_2 {
    return c0_2.INSTANCE
  }
}
