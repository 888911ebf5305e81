/*
 * Supplies the shared CategoryItemSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class CategoryItemCompanion {
  public final KSerializer serializer() {
    return CategoryItemSerializer.INSTANCE;
  }
}
