/*
 * Supplies the shared GradientSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class GradientCompanion {
  public final KSerializer serializer() {
    return GradientSerializer.INSTANCE;
  }
}
