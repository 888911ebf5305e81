package viewmodels;

import serialization.a_2;

public final class VideoCompanion {
  public final a_2 serializer() {
    // Always returns the shared VideoSerializer.INSTANCE, never a new object.
    return VideoSerializer.INSTANCE;
  }
}
