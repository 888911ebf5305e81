/*
 * Supplies the shared PagerSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class PagerCompanion {
  public final KSerializer serializer() {
    return PagerSerializer.INSTANCE;
  }
}
