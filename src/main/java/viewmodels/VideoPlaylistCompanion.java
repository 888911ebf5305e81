package viewmodels;

import serialization.a_2;

public final class VideoPlaylistCompanion {
  public final a_2 serializer() {
    // Always returns the shared VideoPlaylistSerializer.INSTANCE, never a new object.
    return VideoPlaylistSerializer.INSTANCE;
  }
}
