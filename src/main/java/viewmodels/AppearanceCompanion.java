/*
 * Supplies the shared AppearanceSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class AppearanceCompanion {
  public final KSerializer serializer() {
    return AppearanceSerializer.INSTANCE;
  }
}
