/*
 * Supplies the shared ModifiersSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ModifiersCompanion {
  public final KSerializer serializer() {
    return ModifiersSerializer.INSTANCE;
  }
}
