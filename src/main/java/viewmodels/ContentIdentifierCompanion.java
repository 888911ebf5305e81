/*
 * Supplies the shared ContentIdentifierSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ContentIdentifierCompanion {
  public final KSerializer serializer() {
    return ContentIdentifierSerializer.INSTANCE;
  }
}
