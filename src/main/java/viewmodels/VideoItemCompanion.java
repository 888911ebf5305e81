/*
 * Supplies the shared VideoItemSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class VideoItemCompanion {
  public final KSerializer serializer() {
    return VideoItemSerializer.INSTANCE;
  }
}
