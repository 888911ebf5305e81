/*
 * Supplies the shared MetadataSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class MetadataCompanion {
  public final KSerializer serializer() {
    return MetadataSerializer.INSTANCE;
  }
}
