/*
 * Supplies the shared OrvestoStatisticsBundleSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class OrvestoStatisticsBundleCompanion {
  public final KSerializer serializer() {
    return OrvestoStatisticsBundleSerializer.INSTANCE;
  }
}
