/*
 * Supplies the shared GridSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class GridCompanion {
  public final KSerializer serializer() {
    return GridSerializer.INSTANCE;
  }
}
