/*
 * Supplies the shared VideoPlaylistSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class VideoPlaylistCompanion {
  public final KSerializer serializer() {
    return VideoPlaylistSerializer.INSTANCE;
  }
}
