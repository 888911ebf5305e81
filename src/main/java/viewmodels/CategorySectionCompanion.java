/*
 * Supplies the shared CategorySectionSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class CategorySectionCompanion {
  public final KSerializer serializer() {
    return CategorySectionSerializer.INSTANCE;
  }
}
