/*
 * Supplies the shared LatestNewsTeaserSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class LatestNewsTeaserCompanion {
  public final KSerializer serializer() {
    return LatestNewsTeaserSerializer.INSTANCE;
  }
}
