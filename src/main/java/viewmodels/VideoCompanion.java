/*
 * Supplies the shared VideoSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class VideoCompanion {
  public final KSerializer serializer() {
    return VideoSerializer.INSTANCE;
  }
}
