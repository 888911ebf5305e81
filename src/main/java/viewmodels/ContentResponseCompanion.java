/*
 * Supplies the shared ContentResponseSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ContentResponseCompanion {
  public final KSerializer serializer() {
    return ContentResponseSerializer.INSTANCE;
  }
}
