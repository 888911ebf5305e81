/*
 * Supplies the shared MediaModuleSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class MediaModuleCompanion {
  public final KSerializer serializer() {
    return MediaModuleSerializer.INSTANCE;
  }
}
