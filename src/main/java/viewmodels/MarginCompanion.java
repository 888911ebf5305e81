/*
 * Returns StatisticsSerializer's shared instance as the margin's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class MarginCompanion {
  public final KSerializer serializer() {
    return StatisticsSerializer.INSTANCE;
  }
}
