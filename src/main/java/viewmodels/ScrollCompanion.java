/*
 * Supplies the shared ScrollSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ScrollCompanion {
  public final KSerializer serializer() {
    return ScrollSerializer.INSTANCE;
  }
}
