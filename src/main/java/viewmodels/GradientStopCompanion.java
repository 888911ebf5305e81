/*
 * Supplies the shared GradientStopSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class GradientStopCompanion {
  public final KSerializer serializer() {
    return GradientStopSerializer.INSTANCE;
  }
}
