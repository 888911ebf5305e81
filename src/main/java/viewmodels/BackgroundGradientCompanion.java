/*
 * Supplies the shared BackgroundGradientSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class BackgroundGradientCompanion {
  public final KSerializer serializer() {
    return BackgroundGradientSerializer.INSTANCE;
  }
}
