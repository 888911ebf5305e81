/*
 * Supplies the shared VideoPreviewSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class VideoPreviewCompanion {
  public final KSerializer serializer() {
    return VideoPreviewSerializer.INSTANCE;
  }
}
