package viewmodels;

import serialization.a_2;

public final class VideoItemCompanion {
  public final a_2 serializer() {
    // Always returns the shared VideoItemSerializer.INSTANCE, never a new object.
    return VideoItemSerializer.INSTANCE;
  }
}
