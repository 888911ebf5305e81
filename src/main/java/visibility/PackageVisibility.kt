package visibility

import Ua.a0_2
import Ua.b0
import Ua.c0_2
import Ua.g0_2

object PackageVisibility : g0_2("package", false) {
  /**
   * Returns 0 for this object, 1 for a0_2.u or b0.u, and -1 otherwise; never null here.
   */
  override fun a(visibility: g0_2): Int? {
    if (this === visibility) {
      return 0
    }

    if (visibility === a0_2.u || visibility === b0.u) {
      return 1
    }

    return -1
  }

  override fun d(): String {
    return "public/*package*/"
  }

  override fun k(): g0_2 {
    return c0_2.u
  }
}
